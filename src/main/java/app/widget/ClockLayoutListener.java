/*
 * Writes the captured Calendar into the home lock clock one time only, after the first global
 * layout of its view tree. The listener removes itself from the clock_parent observer before
 * writing, so later layouts never rewrite the time.
 */
package app.widget;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.view.LockWidgetScreen;

import java.util.Calendar;

/**
 * Writes the time into the home lock clock once it is laid out, in 24-hour form or in 12-hour
 * form with its AM/PM mark.
 */
public final class ClockLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LockWidgetScreen screen;
    public final TextView timeText;
    public final boolean use24Hour;
    public final Calendar time;

    public ClockLayoutListener(LockWidgetScreen screen, TextView timeText, boolean use24Hour, Calendar time) {
        this.screen = screen;
        this.timeText = timeText;
        this.use24Hour = use24Hour;
        this.time = time;
    }

    @Override
    public final void onGlobalLayout() {
        screen.findViewById(R.id.clock_parent).getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (use24Hour) {
            // %02d pads both fields, so five past nine in the morning shows as 09:05.
            timeText.setText(String.format("%02d:%02d", time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE)));
        } else {
            // Calendar.HOUR runs from 0 to 11, so midnight and noon read 0 and are shown as 12:
            // 00:05 gives 12:05 with AM, and 13:30 gives 1:30 with PM.
            int hour = time.get(Calendar.HOUR);
            timeText.setText(String.format("%d:%02d", hour == 0 ? 12 : hour, time.get(Calendar.MINUTE)));
            ((TextView) screen.findViewById(R.id.screen_time_am_pm)).setText(time.get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
        }
    }
}
