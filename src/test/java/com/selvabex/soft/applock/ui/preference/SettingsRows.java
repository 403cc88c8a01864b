package com.selvabex.soft.applock.ui.preference;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.selvabex.soft.applock.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sets settings the way a finger does: taps on rows, picks in their dialogs, typing in their fields. */
public final class SettingsRows {

    /** Opens the default settings screen. */
    public static HomePreferenceActivity open() {
        return Robolectric.buildActivity(HomePreferenceActivity.class).setup().get();
    }

    /** Taps the row of key in the settings list, or in the nested screen that is open. */
    public static void click(PreferenceActivity activity, String key) {
        PreferenceScreen screen = activity.getPreferenceScreen();
        ListView list = activity.getListView();
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            Object item = screen.getRootAdapter().getItem(i);
            if (item instanceof PreferenceScreen && ((PreferenceScreen) item).getDialog() != null
                    && ((PreferenceScreen) item).getDialog().isShowing()) {
                screen = (PreferenceScreen) item;
                list = screen.getDialog().findViewById(android.R.id.list);
                break;
            }
        }
        ListAdapter adapter = screen.getRootAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    /** Taps the row, then the entry at index in the list it opens. */
    public static void choose(PreferenceActivity activity, String key, int index) {
        click(activity, key);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the open recovery dialog with an address, or a question (picked in its list) and its answer, and confirms. */
    public static void recovery(String email, String question, String answer) {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (question != null) {
            ((Spinner) dialog.findViewById(R.id.lock_init_method_spinner)).setSelection(1);
            ((EditText) dialog.findViewById(R.id.lock_init_question_edittext)).setText(question);
            ((EditText) dialog.findViewById(R.id.lock_init_answer_edittext)).setText(answer);
        } else {
            ((EditText) dialog.findViewById(R.id.lock_init_email_edittext)).setText(email);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowAlertDialog.reset();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row, types the text into its field and confirms. */
    public static void type(PreferenceActivity activity, String key, String text) {
        click(activity, key);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
