// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picks year, month and day with the platform DatePickerDialog, between the range's start and end;
 * the time of day keeps the initial date's values. The date and the range must be set.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final Calendar selected;
    private final Calendar startDate;
    private final Calendar endDate;
    private boolean cancelable = true;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.selected = (Calendar) date.clone();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth);
            listener.onTimeSelect(selected.getTime(), view);
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
