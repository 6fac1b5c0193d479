// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Picks with the platform DatePickerDialog (when year, month or day is asked) and then TimePickerDialog
 * (when hours or minutes are asked). Fields not asked keep the initial date's values.
 */
public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar selected;
    private final Calendar startDate;
    private final Calendar endDate;
    private boolean cancelable = true;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar date,
                          Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.selected = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setKeyBackCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void show() {
        if (type[0] || type[1] || type[2]) {
            showDate();
        } else {
            showTime();
        }
    }

    private void showDate() {
        DatePickerDialog dialog = new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            selected.set(year, month, dayOfMonth);
            if (type[3] || type[4]) {
                showTime();
            } else {
                listener.onTimeSelect(selected.getTime(), view);
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    private void showTime() {
        TimePickerDialog dialog = new TimePickerDialog(context, (view, hourOfDay, minute) -> {
            selected.set(Calendar.HOUR_OF_DAY, hourOfDay);
            selected.set(Calendar.MINUTE, minute);
            listener.onTimeSelect(selected.getTime(), view);
        }, selected.get(Calendar.HOUR_OF_DAY), selected.get(Calendar.MINUTE), true);
        dialog.setCancelable(cancelable);
        dialog.show();
    }
}
