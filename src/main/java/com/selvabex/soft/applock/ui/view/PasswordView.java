/*
 * Builds and drives a PIN keypad: ten digit keys plus OK and delete keys, each placed into a
 * container view that this layout already holds and looks up by id. setupKeypad draws the style-1
 * key backgrounds, creates the KeyItems, then calls settingKeyButton to move each key's view into
 * its container and settingKeyBackground to style the containers. Each container keeps its KeyItem
 * as its tag and sends clicks to onClick. onClick casts the listener to KeypadInputListener and,
 * by its type, either edits the PIN text of a LockPasswordActivity (type 0) or passes the input to
 * a LockScreen.
 */
package com.selvabex.soft.applock.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Vibrator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvabex.soft.applock.R;
import com.selvabex.soft.applock.ui.activity.LockPasswordActivity;
import com.google.android.gms.internal.ads.b81;

import app.lock.LockScreen;
import app.lock.KeypadInputListener;

import app.lock.ui.KeyTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import keypad.KeypadListener;
import keypad.KeyItem;

/**
 * A view which consists of a grid of number keys to be used for PIN codes.
 */

public class PasswordView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    public final Context context;
    public KeypadListener keypadListener;
    /**
     * Digit KeyItems in placement order: index 0 goes into the "1" container through index 8 into
     * "9", and index 9 into "0". settingKeyButton may shuffle this list or swap it for
     * orderedKeys.
     */
    public ArrayList keys;
    public KeyItem okKey;
    public KeyItem deleteKey;
    public boolean vibrationEnabled = false;

    /**
     * Created only by setupKeypad in style 1: a digit key's idle outline ring.
     */
    public BitmapDrawable digitNormalBackground;
    /**
     * Ring plus translucent fill, shown while a digit key is pressed.
     */
    public BitmapDrawable digitPressedBackground;
    /**
     * Fill without ring, shown while OK or delete is pressed.
     */
    public BitmapDrawable actionPressedBackground;
    /**
     * 1 selects the drawn circles and 0 the themed drawable resource; setKeyBackground leaves
     * containers untouched for any other value.
     */
    public int keyBackgroundStyle;
    public int keyTextSize;
    public boolean keyBackgroundEnabled = true;
    /**
     * Tells settingKeyButton whether keys currently holds a shuffled order that must be rebuilt
     * when an unshuffled layout is requested.
     */
    public boolean keysShuffled = false;
    /**
     * Reused list for the restored order; after a restore, keys refers to this same list.
     */
    public final ArrayList orderedKeys = new ArrayList<>();

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.keys = new ArrayList<>();
        this.context = context;
    }

    /**
     * Styles one container. In style 1, OK and delete get no idle state, so they show nothing
     * until pressed. With backgrounds off, every key loses its pressed state and touch listener,
     * and digits keep only the outline.
     */
    private void setKeyBackground(int keyId) {
        boolean isDigitKey = (keyId != R.id.password_btn_ok) && (keyId != R.id.password_btn_del);
        ViewGroup vg = findViewById(keyId);
        if (keyBackgroundStyle == 1) {
            StateListDrawable backgroundState = new StateListDrawable();
            if (keyBackgroundEnabled) {
                if (isDigitKey) {
                    backgroundState.addState(new int[]{android.R.attr.state_pressed}, digitPressedBackground);
                } else {
                    backgroundState.addState(new int[]{android.R.attr.state_pressed}, actionPressedBackground);
                }
                vg.setOnTouchListener(new KeyTouchListener(1, this));
            } else {
                vg.setOnTouchListener(null);
            }
            // The empty state set matches every state, and StateListDrawable uses the first
            // matching entry, so this idle entry must come after the pressed one or it would hide
            // it.
            if (isDigitKey) {
                backgroundState.addState(new int[]{}, digitNormalBackground);
            }
            vg.setBackground(backgroundState);
        } else if (keyBackgroundStyle == 0) {
            // Margins are set only when enabling; disabling removes the background but keeps any
            // margins set earlier.
            if (keyBackgroundEnabled) {
                vg.setBackgroundResource(R.drawable.btn_transback_with_theme_effect);
                int marg = b81.b(context, 18);
                LayoutParams lp = (LayoutParams) vg.getLayoutParams();
                lp.rightMargin = marg;
                lp.leftMargin = marg;
            } else {
                vg.setBackground(null);
            }
        }
    }

    /**
     * keyTextSize is in pixels and must be set before this is called. The letter line is 0.4 of
     * it, e.g. 60 px digits give 24 px letters.
     */
    public final TextView createKeyLabel(String digit, String letter) {
        TextView result = new TextView(context);
        result.setGravity(Gravity.CENTER);
        result.setTextSize(TypedValue.COMPLEX_UNIT_PX, keyTextSize);
        SpannableStringBuilder number = new SpannableStringBuilder(digit);
        number.setSpan(
                new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                0,
                number.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(number);
        result.append("\n");
        SpannableStringBuilder literal = new SpannableStringBuilder(letter);
        literal.setSpan(
                new ForegroundColorSpan(Color.parseColor("#AAFFFFFF")),
                0,
                literal.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        literal.setSpan(
                new RelativeSizeSpan(0.4f),
                0,
                literal.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        result.append(literal);
        result.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        return result;
    }

    /**
     * Linear scan returning the first key whose label matches, or null when none does.
     */
    public final KeyItem findKeyByLabel(String label) {
        Iterator iterator = keys.iterator();

        KeyItem key;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            key = (KeyItem) iterator.next();
        } while (!key.label.equals(label));

        return key;
    }

    /**
     * A view can have only one parent, and adding one that still has a parent throws, so the key's
     * view is detached first; this lets keys move between containers when reshuffled.
     */
    public final void attachKey(int targetId, KeyItem key) {
        if (key.view.getParent() != null) {
            ((ViewGroup) key.view.getParent()).removeView(key.view);
        }
        ViewGroup parent = findViewById(targetId);
        parent.addView(key.view);
        // onClick reads the pressed key's label from this tag.
        parent.setTag(key);
        parent.setOnClickListener(this);
        if (targetId == R.id.password_btn_del) {
            parent.setOnLongClickListener(this);
        }
    }

    /**
     * Any failure, such as findViewById returning null for an id not in this layout, is swallowed,
     * so that button is skipped silently.
     */
    public final void setKeyEnabled(int buttonId, boolean isEnabled) {
        try {
            findViewById(buttonId).setEnabled(isEnabled);
        } catch (Throwable ignored) {
        }
    }

    /**
     * The layout params must already hold positive pixel sizes: diameter fits 3 columns by 4 rows,
     * e.g. width 900 and height 1000 give min(300, 250) = 250, radius 125. A diameter of zero or
     * less makes Bitmap.createBitmap throw. Each call appends ten more KeyItems to keys.
     */
    public final void setupKeypad(int mode, boolean isVibrationEnabled, boolean enabled, boolean isRandom) {
        this.keyBackgroundStyle = mode;
        this.vibrationEnabled = isVibrationEnabled;
        this.keyBackgroundEnabled = enabled;
        int diameter = Math.min(getLayoutParams().width / 3, getLayoutParams().height / 4);

        if (this.keyBackgroundStyle == 1) {
            // The rings are inset by this margin from the bitmap edge, so circles of neighbouring
            // keys don't touch.
            int margin = b81.b(context, 7);
            int radius = diameter / 2;
            Bitmap norm = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            Bitmap pressedBmp = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            Bitmap highlighted = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            int highlightColor = Color.parseColor("#55FFFFFF");
            Canvas c = new Canvas(norm);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(b81.b(context, 1.5f));
            paint.setColor(Color.parseColor("#AAFFFFFF"));
            // A zero-alpha fill changes nothing; the new bitmap is already transparent.
            c.drawARGB(0, 0, 0, 0);
            c.drawCircle(radius, radius, radius - margin, paint);
            this.digitNormalBackground = new BitmapDrawable(getResources(), norm);
            this.digitNormalBackground.setGravity(Gravity.CENTER);
            c = new Canvas(pressedBmp);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(b81.b(context, 1.5f));
            paint.setColor(Color.parseColor("#AAFFFFFF"));
            c.drawARGB(0, 0, 0, 0);
            c.drawCircle(radius, radius, radius - margin, paint);
            // The fill is drawn over the ring already on this bitmap, so the pressed state shows
            // both.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(highlightColor);
            c.drawARGB(0, 0, 0, 0);
            c.drawCircle(radius, radius, radius - margin, paint);
            this.digitPressedBackground = new BitmapDrawable(getResources(), pressedBmp);
            this.digitPressedBackground.setGravity(Gravity.CENTER);
            c = new Canvas(highlighted);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(highlightColor);
            c.drawARGB(0, 0, 0, 0);
            c.drawCircle(radius, radius, radius - margin, paint);
            this.actionPressedBackground = new BitmapDrawable(getResources(), highlighted);
            this.actionPressedBackground.setGravity(Gravity.CENTER);
            // Label size is capped at a third of the key, e.g. diameter 250 gives at most 83 px.
            this.keyTextSize = Math.min(b81.b(context, 30), diameter / 3);
        } else {
            // Style 0 has no drawn circles; it adds bottom padding and uses the uncapped text
            // size.
            this.setPadding(0, 0, 0, b81.b(context, 25));
            this.keyTextSize = b81.b(context, 30);
        }

        // Adding order matters: settingKeyButton puts index 9 ("0") in the bottom-row container
        // when not shuffled.
        this.keys.add(new KeyItem("1", this.createKeyLabel("1", " ")));
        this.keys.add(new KeyItem("2", this.createKeyLabel("2", "ABC")));
        this.keys.add(new KeyItem("3", this.createKeyLabel("3", "DEF")));
        this.keys.add(new KeyItem("4", this.createKeyLabel("4", "GHI")));
        this.keys.add(new KeyItem("5", this.createKeyLabel("5", "JKL")));
        this.keys.add(new KeyItem("6", this.createKeyLabel("6", "MNO")));
        this.keys.add(new KeyItem("7", this.createKeyLabel("7", "PQRS")));
        this.keys.add(new KeyItem("8", this.createKeyLabel("8", "TUV")));
        this.keys.add(new KeyItem("9", this.createKeyLabel("9", "WXYZ")));
        this.keys.add(new KeyItem("0", this.createKeyLabel("0", "+")));
        ImageView returnIcon = new ImageView(context);
        returnIcon.setImageResource(R.drawable.ic_return_holo);
        // OK and delete have empty labels; onClick tells them apart by container id, not by label.
        this.okKey = new KeyItem("", returnIcon);
        ImageView deleteIcon = new ImageView(context);
        deleteIcon.setImageResource(R.drawable.ic_sym);
        this.deleteKey = new KeyItem("", deleteIcon);

        // Both calls rely on the KeyItems created above, so they must come last.
        this.settingKeyButton(isRandom);
        this.settingKeyBackground(keyBackgroundEnabled);
    }

    @Override
    public final void onClick(View v) {
        // A vibration failure, such as a missing vibrator service, is ignored so the key press
        // still goes through.
        if (vibrationEnabled) {
            try {
                Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(25L);
            } catch (Exception ignored) {
            }
        }

        // Dispatch is by container id: delete, then OK, and any other container is treated as a
        // digit.
        if (v.getId() == R.id.password_btn_del) {
            if (keypadListener != null) {
                // Assumes the listener is a KeypadInputListener. Type 0 means the owner is a
                // LockPasswordActivity that sets a new PIN; any other type means the owner is a
                // LockScreen.
                KeypadInputListener controller = (KeypadInputListener) keypadListener;
                switch (controller.type) {
                    case 0:
                        ((PasswordTextView) ((LockPasswordActivity) controller.owner).passwordLayout
                                .findViewById(R.id.text_password)).deleteLastChar();
                        break;
                    default: {
                        PasswordTextView passwordText = (PasswordTextView) ((LockScreen) controller.owner).contentView
                                .findViewById(R.id.text_password);
                        if (passwordText != null) {
                            passwordText.deleteLastChar();
                        }
                        break;
                    }
                }
            }
        } else if (v.getId() == R.id.password_btn_ok) {
            if (keypadListener != null) {
                KeypadInputListener controller = (KeypadInputListener) keypadListener;
                switch (controller.type) {
                    case 0: {
                        LockPasswordActivity activity = (LockPasswordActivity) controller.owner;
                        // Pressing OK with empty text does nothing in setup mode.
                        if (((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password)).getText().length() > 0) {
                            int step = activity.inputStep;
                            // Step 0 stores the first entry, clears the field and asks for
                            // confirmation; step 1 compares the second entry with it.
                            if (step == 0) {
                                // First entry: remember it and ask for confirmation
                                activity.enteredPassword = ((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password))
                                        .getText();
                                ((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password)).clearText(false);
                                ((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password)).invalidate();
                                activity.showInfoMessage(activity.getString(R.string.set_password_pin_confim));
                                activity.inputStep = 1;
                                break;
                            }
                            // Steps other than 0 and 1 ignore OK.
                            if (step != 1) {
                                break;
                            }
                            if (activity.enteredPassword.equals(((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password))
                                    .getText())) {
                                activity.completePasswordSetup();
                                break;
                            }
                            // On a mismatch the step stays 1 and the typed text is kept, so the
                            // next OK compares again against the first entry.
                            activity.showInfoMessage(activity.getString(R.string.set_password_pin_confirm_fail));
                        }
                        break;
                    }
                    default: {
                        LockScreen screen = (LockScreen) controller.owner;
                        // The stored password and the typed text are handed over; matching happens
                        // inside LockScreen.
                        screen.checkPassword(screen.passwordRecord.password,
                                ((PasswordTextView) screen.contentView.findViewById(R.id.text_password)).getText());
                        break;
                    }
                }
            }
        } else if (keypadListener != null) {
            // Digit labels are single characters, so charAt(0) is the digit itself.
            String labelText = ((KeyItem)v.getTag()).label;
            KeypadInputListener controller = (KeypadInputListener) keypadListener;
            switch (controller.type) {
                case 0: {
                    LockPasswordActivity activity = (LockPasswordActivity) controller.owner;
                    // In setup mode input stops at 8 characters; further digits are dropped. On
                    // the lock screen, onKeyPressed handles any limit.
                    if (((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password)).getText().length() < 8) {
                        ((PasswordTextView) activity.passwordLayout.findViewById(R.id.text_password)).appendChar(labelText.charAt(0));
                    }
                    break;
                }
                default:
                    ((LockScreen) controller.owner).onKeyPressed(labelText);
                    break;
            }
        }

    }

    @Override
    public final boolean onLongClick(View v) {
        if (v.getId() == R.id.password_btn_del && keypadListener != null) {
            KeypadInputListener controller = (KeypadInputListener) keypadListener;
            switch (controller.type) {
                case 0:
                    ((PasswordTextView) ((LockPasswordActivity) controller.owner).passwordLayout
                            .findViewById(R.id.text_password)).clearText(true);
                    break;
                default:
                    ((LockScreen) controller.owner).clearPasswordText(true);
                    break;
            }
        }

        return true;
    }

    /**
     * The OK container is not included, so its enabled state is left unchanged.
     */
    public void setButtonEnable(boolean enabled) {
        setKeyEnabled(R.id.password_btn_0, enabled);
        setKeyEnabled(R.id.password_btn_1, enabled);
        setKeyEnabled(R.id.password_btn_2, enabled);
        setKeyEnabled(R.id.password_btn_3, enabled);
        setKeyEnabled(R.id.password_btn_4, enabled);
        setKeyEnabled(R.id.password_btn_5, enabled);
        setKeyEnabled(R.id.password_btn_6, enabled);
        setKeyEnabled(R.id.password_btn_7, enabled);
        setKeyEnabled(R.id.password_btn_8, enabled);
        setKeyEnabled(R.id.password_btn_9, enabled);
        setKeyEnabled(R.id.password_btn_del, enabled);
    }

    public void setOnPasswordKeypadListener(KeypadListener listener) {
        keypadListener = listener;
    }

    public void setVibrationFeedback(boolean enabled) {
        this.vibrationEnabled = enabled;
    }

    /**
     * Reapplies styling to all twelve containers with the new flag, so it can toggle backgrounds
     * after setup.
     */
    public void settingKeyBackground(boolean enabled) {
        this.keyBackgroundEnabled = enabled;
        this.setKeyBackground(R.id.password_btn_1);
        this.setKeyBackground(R.id.password_btn_2);
        this.setKeyBackground(R.id.password_btn_3);
        this.setKeyBackground(R.id.password_btn_4);
        this.setKeyBackground(R.id.password_btn_5);
        this.setKeyBackground(R.id.password_btn_6);
        this.setKeyBackground(R.id.password_btn_7);
        this.setKeyBackground(R.id.password_btn_8);
        this.setKeyBackground(R.id.password_btn_9);
        this.setKeyBackground(R.id.password_btn_0);
        this.setKeyBackground(R.id.password_btn_ok);
        this.setKeyBackground(R.id.password_btn_del);
    }

    public void settingKeyButton(boolean isRandom) {
        // Shuffles in place, so keys keeps its order until the next call.
        if (isRandom) {
            Collections.shuffle(this.keys);
        } else if (this.keysShuffled) {
            // newKeys is filled before orderedKeys is cleared because keys may already be
            // orderedKeys from an earlier restore; clearing first would empty the list being
            // searched.
            ArrayList<KeyItem> newKeys = new ArrayList<>();
            newKeys.add(findKeyByLabel("1"));
            newKeys.add(findKeyByLabel("2"));
            newKeys.add(findKeyByLabel("3"));
            newKeys.add(findKeyByLabel("4"));
            newKeys.add(findKeyByLabel("5"));
            newKeys.add(findKeyByLabel("6"));
            newKeys.add(findKeyByLabel("7"));
            newKeys.add(findKeyByLabel("8"));
            newKeys.add(findKeyByLabel("9"));
            newKeys.add(findKeyByLabel("0"));
            this.orderedKeys.clear();
            this.orderedKeys.addAll(newKeys);
            this.keys = this.orderedKeys;
        }

        // Records the new order only after the rebuild check, which needs the previous value.
        this.keysShuffled = isRandom;
        // Reattaches every key, including OK and delete, so the containers match the current
        // order.
        this.attachKey(R.id.password_btn_1, (KeyItem)this.keys.get(0));
        this.attachKey(R.id.password_btn_2, (KeyItem)this.keys.get(1));
        this.attachKey(R.id.password_btn_3, (KeyItem)this.keys.get(2));
        this.attachKey(R.id.password_btn_4, (KeyItem)this.keys.get(3));
        this.attachKey(R.id.password_btn_5, (KeyItem)this.keys.get(4));
        this.attachKey(R.id.password_btn_6, (KeyItem)this.keys.get(5));
        this.attachKey(R.id.password_btn_7, (KeyItem)this.keys.get(6));
        this.attachKey(R.id.password_btn_8, (KeyItem)this.keys.get(7));
        this.attachKey(R.id.password_btn_9, (KeyItem)this.keys.get(8));
        this.attachKey(R.id.password_btn_0, (KeyItem)this.keys.get(9));
        this.attachKey(R.id.password_btn_ok, this.okKey);
        this.attachKey(R.id.password_btn_del, this.deleteKey);
    }
}
