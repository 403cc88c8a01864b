/*
 * Shows the accessibility guidance screen, with the app name inserted into the guidance text. The
 * guidance text is split at its first '#'. The text before it is appended first, then the app name
 * with a colour span and a 1.2x size span, then the text after it. For example, "Turn on # here"
 * becomes "Turn on ", then the styled name, then " here".
 */
package com.selvabex.soft.applock.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.Button;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.google.android.gms.internal.ads.b81;

import actions.ActionClickListener;

public class AccessibilityActivity extends Activity {
    @Override
    public final void attachBaseContext(Context base) {
        // The context handed to the framework is whatever b81.a returns for the incoming base
        // context, not the base context itself.
        super.attachBaseContext(b81.a(base));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        b81.e(this, null);

        setContentView(R.layout.accessibility_view);

        final Button okButton = findViewById(R.id.accessibility_ok);
        // The OK button gets the shared action listener with action code 2 and this activity.
        okButton.setOnClickListener(new ActionClickListener(2, this));

        final TextView message = findViewById(R.id.accessibility_text);
        final String indicationText = getString(R.string.accessibility_indication_text);
        // indexOf finds the first '#', so any later '#' characters stay in the trailing part as
        // literal text.
        message.append(indicationText.substring(0, indicationText.indexOf("#")));
        final SpannableStringBuilder sb = new SpannableStringBuilder(getString(R.string.app_name));
        final ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF6AA859"));
        // Both spans cover the whole name, from 0 to its length, and are exclusive at each end, so
        // later appends are not styled.
        sb.setSpan(fcs, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final RelativeSizeSpan rss = new RelativeSizeSpan(1.2f);
        sb.setSpan(rss, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message.append(sb);
        if(indicationText.indexOf("#") < indicationText.length()) {
            message.append(indicationText.substring(indicationText.indexOf("#") + 1));
        }
    }
}
