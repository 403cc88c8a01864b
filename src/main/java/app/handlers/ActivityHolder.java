/*
 * Wraps a MainActivity reference in a BaseHolder subclass so it can go wherever a BaseHolder is
 * expected.
 */
package app.handlers;

import com.selvabex.soft.applock.MainActivity;

import app.common.BaseHolder;

public final class ActivityHolder extends BaseHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
