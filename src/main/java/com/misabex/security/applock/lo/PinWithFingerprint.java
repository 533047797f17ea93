/*
 * Turns the PIN setup layout into a four-dot PIN pad and hides its switch to pattern. Each digit
 * key appends to input and fills the next dot. At the fourth digit, input is compared with "pin":
 * a match unlocks, otherwise the dots shake and the entry starts over. Delete removes the last
 * digit and empties its dot. Cancel and Back go home, and fingerprint listening restarts on each
 * resume.
 */
package com.misabex.security.applock.lo;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.misabex.security.applock.lock.view.BaseLockActivity;

import app.lock.AnimRes;
import app.lock.DrawableRes;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.LockStrings;

/**
 * PIN lock screen for the app named by the extra "pkgname".
 */
public class PinWithFingerprint extends BaseLockActivity {

    /**
     * The dot at index i is filled exactly when input is longer than i characters.
     */
    private final ImageView[] pinViews = new ImageView[4];
    /**
     * Digits entered so far; it is reset to empty after every wrong PIN.
     */
    private String input = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_set_pin);
        ((TextView) findViewById(IdRes.text_status)).setText(LockStrings.enter_pin);
        findViewById(IdRes.btn_use_pattern).setVisibility(View.GONE);
        int[] dots = {IdRes.pin_dot_1, IdRes.pin_dot_2, IdRes.pin_dot_3, IdRes.pin_dot_4};
        for (int i = 0; i < dots.length; i++) {
            pinViews[i] = findViewById(dots[i]);
        }
        int[] keys = {IdRes.btn_0, IdRes.btn_1, IdRes.btn_2, IdRes.btn_3, IdRes.btn_4,
                IdRes.btn_5, IdRes.btn_6, IdRes.btn_7, IdRes.btn_8, IdRes.btn_9};
        for (int digit = 0; digit < keys.length; digit++) {
            // Each listener captures its own digit string, e.g. btn_7 appends "7".
            String pinCode = String.valueOf(digit);
            findViewById(keys[digit]).setOnClickListener(v -> addDigit(pinCode));
        }
        findViewById(IdRes.btn_delete).setOnClickListener(v -> {
            keyFeedback();
            if (!input.isEmpty()) {
                input = input.substring(0, input.length() - 1);
                // After trimming, input.length() is the index of the removed digit's dot, e.g.
                // "123" becomes "12" and dot 2 empties.
                pinViews[input.length()].setImageResource(DrawableRes.pin_dot_empty);
            }
        });
        findViewById(IdRes.btn_cancel).setOnClickListener(v -> goHome());
    }

    private void addDigit(String pinCode) {
        keyFeedback();
        input += pinCode;
        // The new digit's dot sits at length - 1, e.g. the first digit fills dot 0.
        pinViews[input.length() - 1].setImageResource(DrawableRes.pin_dot_filled);
        if (input.length() == 4) {
            // A stored PIN whose length is not four can never match. With none stored, the
            // comparison with null is false.
            if (input.equals(preferences.getString("pin", null))) {
                unlock();
            } else {
                findViewById(IdRes.pin_dots).startAnimation(AnimationUtils.loadAnimation(this, AnimRes.shake));
                // Clearing input and every dot lets the next press start a fresh attempt at dot 0.
                input = "";
                for (ImageView pinView : pinViews) {
                    pinView.setImageResource(DrawableRes.pin_dot_empty);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        listenForFingerprint();
    }

    @Override
    public void onBackPressed() {
        goHome();
    }
}
