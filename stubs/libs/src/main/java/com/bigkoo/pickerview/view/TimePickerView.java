// Stand-in for the unserved library com.contrarywind:Android-PickerView (package com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A plain date dialog within the range. Fields not picked by the type keep the shown date's
 * value (for a year-month picker the day stays the shown one); the time of day is 00:00:00.
 */
public class TimePickerView {
    private final DatePickerDialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar startDate,
                          Calendar endDate, Calendar date, int submitColor, int cancelColor) {
        Calendar shown = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        if (startDate != null && shown.before(startDate)) shown = (Calendar) startDate.clone();
        if (endDate != null && shown.after(endDate)) shown = (Calendar) endDate.clone();
        final Calendar initial = shown;
        // A platform date dialog replaces the library's wheel picker here, so the hour, minute and
        // second flags in type are ignored and the picked time is always midnight.
        dialog = new DatePickerDialog(context, null, initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        DatePicker picker = dialog.getDatePicker();
        if (startDate != null) picker.setMinDate(startDate.getTimeInMillis());
        if (endDate != null) picker.setMaxDate(endDate.getTimeInMillis());
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (d, which) -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(type.length > 0 && type[0] ? picker.getYear() : initial.get(Calendar.YEAR),
                    type.length > 1 && type[1] ? picker.getMonth() : initial.get(Calendar.MONTH),
                    1);
            int maxDay = chosen.getActualMaximum(Calendar.DAY_OF_MONTH);
            int day = type.length > 2 && type[2] ? picker.getDayOfMonth() : initial.get(Calendar.DAY_OF_MONTH);
            chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, maxDay));
            listener.onTimeSelect(chosen.getTime(), null);
        });
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (d, which) -> { });
        dialog.setOnShowListener(d -> {
            color(dialog.getButton(DialogInterface.BUTTON_POSITIVE), submitColor);
            color(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), cancelColor);
        });
    }

    private static void color(Button button, int color) {
        if (button != null && color != 0) button.setTextColor(color);
    }

    public void show() {
        dialog.show();
    }
}
