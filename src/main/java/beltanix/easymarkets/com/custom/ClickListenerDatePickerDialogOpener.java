/*
 * Opens a date picker when its view is clicked and passes each chosen date on to the caller's
 * listener. The picker starts on a given date and is capped at the current day. The picked year,
 * month and day are kept, so a rebuilt dialog reopens on the last choice. The dialog is built on
 * the first click and reused until it is cancelled.
 */
package beltanix.easymarkets.com.custom;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import beltanix.easymarkets.com.utilityclasses.other.DateFormatUtils;
import beltanix.easymarkets.com.utilityclasses.other.Utils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

public class ClickListenerDatePickerDialogOpener implements View.OnClickListener {

    private int year;
    private int day;
    private int month;

    /**
     * Held weakly, so a click after the context has been collected does nothing.
     */
    private WeakReference<Context> context;
    private DatePickerDialog.OnDateSetListener dateSetListener;

    private DatePickerDialog datePickerDialog;

    public ClickListenerDatePickerDialogOpener(Context context, Date currentDate, DatePickerDialog.OnDateSetListener dateSetListener) {
        this.context = new WeakReference<>(context);
        this.dateSetListener = dateSetListener;
        setDateParts(
                DateFormatUtils.getYear(currentDate),
                DateFormatUtils.getDay(currentDate),
                DateFormatUtils.getMonth(currentDate)
        );
    }

    @Override
    public void onClick(View view) {
        if (context.get() != null) {
            if (datePickerDialog == null) {
                Calendar calendar = Calendar.getInstance();

                datePickerDialog = new DatePickerDialog(
                        context.get(),
                        (datePicker, year, month, day) -> {
                            // The caller gets a month one above the widget's zero-based value. The
                            // raw value is stored because the dialog constructor takes it
                            // zero-based: picking the third month passes 3 and stores 2.
                            dateSetListener.onDateSet(datePicker, year, month + 1, day);
                            setDateParts(year, day, month);
                        },
                        year, month, day);
                // The cap is the time of the click that built the dialog, and a reused dialog
                // keeps it.
                datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
            }

            datePickerDialog.setOnDismissListener(dialog -> Utils.hideSoftKeyboard());

            datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Dropping the dialog here makes the next click build a fresh one from the
                    // stored date parts.
                    datePickerDialog = null;
                }
            });
            try {
                datePickerDialog.show();
            }catch (Exception exc){
                exc.printStackTrace();
            }
        }
    }

    public void closeDialogIfOpen(){
        if(datePickerDialog != null && datePickerDialog.isShowing()){
            datePickerDialog.dismiss();
        }
    }

    private void setDateParts(int year, int day, int month) {
        this.year = year;
        this.day = day;
        this.month = month;
    }
}
