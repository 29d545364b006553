// Stand-in for rackmonthpicker's negative-button listener (com.kal.rackmonthpicker is not served).
package com.kal.rackmonthpicker.listener;

import android.app.AlertDialog;

public interface OnCancelMonthDialogListener {
    void onCancel(AlertDialog dialog);
}
