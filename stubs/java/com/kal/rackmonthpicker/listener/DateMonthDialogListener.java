// Stand-in for rackmonthpicker's positive-button listener (com.kal.rackmonthpicker is not served):
// month is 1-12, startDate and endDate the first and last day of that month.
package com.kal.rackmonthpicker.listener;

public interface DateMonthDialogListener {
    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
