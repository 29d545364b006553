// Stand-in for rackmonthpicker's RackMonthPicker (com.kal.rackmonthpicker is not served), written
// from its caller: a month-and-year dialog (year with previous/next buttons over a grid of the
// twelve short month names, the chosen one in the theme colour) that reports the chosen month to
// the positive listener and hands the dialog to the negative one. It starts on the current month.
package com.kal.rackmonthpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kal.rackmonthpicker.listener.DateMonthDialogListener;
import com.kal.rackmonthpicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public class RackMonthPicker {
    private final Activity activity;
    private final String[] monthLabels = DateFormatSymbols.getInstance().getShortMonths();
    private final TextView[] monthViews = new TextView[12];
    private int colorTheme = Color.BLACK;
    private int selectedMonth;
    private int selectedYear;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;
    private TextView yearView;

    public RackMonthPicker(Activity activity) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        selectedMonth = now.get(Calendar.MONTH);
        selectedYear = now.get(Calendar.YEAR);
    }

    public RackMonthPicker setColorTheme(int color) {
        colorTheme = color;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        negativeListener = listener;
        return this;
    }

    /** Zero-based, as Calendar.MONTH: 0 is January. */
    public RackMonthPicker setSelectedMonth(int month) {
        if (month < 0 || month > 11) {
            throw new IllegalArgumentException("month index out of range: " + month);
        }
        selectedMonth = month;
        return this;
    }

    public RackMonthPicker setSelectedYear(int year) {
        selectedYear = year;
        return this;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buildYearRow());
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        for (int i = 0; i < 12; i++) {
            final int month = i;
            TextView view = new TextView(activity);
            view.setText(monthLabels[i]);
            view.setGravity(Gravity.CENTER);
            view.setPadding(24, 24, 24, 24);
            view.setOnClickListener(v -> {
                selectedMonth = month;
                refresh();
            });
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                    GridLayout.spec(i / 4, 1f), GridLayout.spec(i % 4, 1f));
            grid.addView(view, lp);
            monthViews[i] = view;
        }
        content.addView(grid);
        refresh();

        final AlertDialog[] dialog = new AlertDialog[1];
        dialog[0] = new AlertDialog.Builder(activity)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (positiveListener != null) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(selectedYear, selectedMonth, 1);
                        positiveListener.onDateMonth(selectedMonth + 1, 1,
                                c.getActualMaximum(Calendar.DAY_OF_MONTH), selectedYear, monthLabels[selectedMonth]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (negativeListener != null) {
                        negativeListener.onCancel(dialog[0]);
                    }
                })
                .create();
        dialog[0].show();
    }

    private LinearLayout buildYearRow() {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        Button previous = new Button(activity);
        previous.setText("<");
        previous.setOnClickListener(v -> {
            selectedYear--;
            refresh();
        });
        yearView = new TextView(activity);
        yearView.setGravity(Gravity.CENTER);
        yearView.setPadding(48, 0, 48, 0);
        Button next = new Button(activity);
        next.setText(">");
        next.setOnClickListener(v -> {
            selectedYear++;
            refresh();
        });
        row.addView(previous);
        row.addView(yearView);
        row.addView(next);
        return row;
    }

    private void refresh() {
        yearView.setText(String.valueOf(selectedYear));
        for (int i = 0; i < 12; i++) {
            boolean selected = i == selectedMonth;
            monthViews[i].setBackgroundColor(selected ? colorTheme : Color.TRANSPARENT);
            monthViews[i].setTextColor(selected ? Color.WHITE : Color.BLACK);
        }
    }
}
