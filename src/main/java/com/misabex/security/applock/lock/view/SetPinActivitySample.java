/*
 * Two-step screen for setting a four-digit PIN. Each digit button goes through addDigit, which
 * fills one dot per digit. The first four-digit entry is saved in firstPin, and the next four
 * digits are compared with it. On a match, the PIN and LockType 0 are committed to
 * "MyPreferences", then the screen moves to Emailsave when "LockSetup" is false or simply closes.
 * After every full entry, the locked flag blocks input while PinResetTask waits briefly and
 * empties the dots.
 */
package com.misabex.security.applock.lock.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.misabex.security.applock.Emailsave;

import app.lock.AnimRes;
import app.lock.DrawableRes;
import app.lock.IdRes;
import app.lock.LayoutRes;
import app.lock.LockStrings;
import res.RawRes;

public class SetPinActivitySample extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Four dot images; pinViews[i] is filled once input holds i+1 digits.
     */
    private ImageView[] pinViews;
    private AppCompatTextView statusView;
    private AppCompatTextView messageView;
    /**
     * Digits of the entry in progress, from zero to four characters.
     */
    private String input;
    /**
     * True from a completed four-digit entry until PinResetTask finishes; while it is set,
     * addDigit returns early and delete does nothing.
     */
    private boolean locked = false;
    private Animation shakeAnim;
    private LinearLayout pinContainer;
    private Vibrator vibrator;
    private SoundPool soundPool;
    private int soundId;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Empty until the first full entry, then those four digits; a length of 4 switches addDigit
     * into confirmation mode.
     */
    private String firstPin = "";

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(AnimRes.transition_in, AnimRes.transition_out);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the pool created in onCreate.
        soundPool.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured so the button lambda can build its Intent from this activity.
        final SetPinActivitySample context = this;

        setContentView(LayoutRes.activity_set_pin);


                prefs = getApplication().getSharedPreferences("MyPreferences",
                        Context.MODE_PRIVATE);
                // A single editor is reused for every write in addDigit.
                prefsEditor = prefs.edit();

                shakeAnim = AnimationUtils
                        .loadAnimation(this, AnimRes.shake);
                input = "";
                pinViews = new ImageView[4];
                vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
                // Loaded once here; it is played on a key only when "sound" is set, which defaults
                // to off on this screen.
                soundId = soundPool.load(getApplicationContext(), RawRes.key_sound, 1);
                statusView = (AppCompatTextView) findViewById(IdRes.text_status);
                statusView.setText(LockStrings.enter_pin);

       // Switches to pattern setup and closes this screen so Back does not return to it.
       findViewById(IdRes.btn_use_pattern).setOnClickListener(view -> {

           startActivity(new Intent(context, InsertPatternActivity.class));
           finish();
           overridePendingTransition(AnimRes.transition_in, AnimRes.transition_out);
       });


                pinContainer = (LinearLayout) findViewById(IdRes.pin_dots);
                pinViews[0] = findViewById(IdRes.pin_dot_1);
                pinViews[1] = findViewById(IdRes.pin_dot_2);
                pinViews[2] = findViewById(IdRes.pin_dot_3);
                pinViews[3] = findViewById(IdRes.pin_dot_4);
                messageView = (AppCompatTextView) findViewById(IdRes.text_message);
                FrameLayout b0 = (FrameLayout) findViewById(IdRes.btn_0);
                // Buttons 0 to 9 all pass their digit as a one-character string to addDigit.
                b0.setOnClickListener(v -> {
                    addDigit(v, "0");

                });

                FrameLayout b1 = (FrameLayout) findViewById(IdRes.btn_1);
                b1.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "1");
                    }
                });

                FrameLayout b2 = (FrameLayout) findViewById(IdRes.btn_2);
                b2.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "2");
                    }
                });

                FrameLayout b3 = (FrameLayout) findViewById(IdRes.btn_3);
                b3.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "3");
                    }
                });

                FrameLayout b4 = (FrameLayout) findViewById(IdRes.btn_4);
                b4.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "4");
                    }
                });

                FrameLayout b5 = (FrameLayout) findViewById(IdRes.btn_5);
                b5.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "5");
                    }
                });

                FrameLayout b6 = (FrameLayout) findViewById(IdRes.btn_6);
                b6.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "6");
                    }
                });

                FrameLayout b7 = (FrameLayout) findViewById(IdRes.btn_7);
                b7.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "7");
                    }
                });

                FrameLayout b8 = (FrameLayout) findViewById(IdRes.btn_8);
                b8.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "8");
                    }
                });

                FrameLayout b9 = (FrameLayout) findViewById(IdRes.btn_9);
                b9.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        addDigit(v, "9");
                    }
                });

                FrameLayout bBack = (FrameLayout) findViewById(IdRes.btn_cancel);
                // Cancel gives key feedback and leaves without writing any preference.
                bBack.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Here sound defaults to off and vibration defaults to on when the keys
                        // are unset.
                        if (prefs.getBoolean("sound", false)) {
                            soundPool.play(soundId, 1, 1, 0, 0, 1);
                        }
                        if (prefs.getBoolean("vib", true)) {
                            vibrator.vibrate(10);
                        }
                        finish();
                        overridePendingTransition(AnimRes.transition_in, AnimRes.transition_out);
                    }
                });

    }

    private void addDigit(View v, String pinCode) {

                if (prefs.getBoolean("sound", false)) {
                    soundPool.play(soundId, 1, 1, 0, 0, 1);
                }
                if (prefs.getBoolean("vib", true)) {
                    vibrator.vibrate(10);
                }
                // A mismatch message stays visible until the next digit is tapped.
                if (!messageView.getText().toString().isEmpty()) {
                    messageView.setText("");
                }
                if (!locked) {
                    if (input.length() < 4) {
                        input += pinCode;
                        // The new length minus one is the dot to fill, so the third digit fills
                        // pinViews[2].
                        pinViews[(input.length()) - 1]
                                .setImageResource(DrawableRes.pin_dot_filled);
                        if (input.length() == 4) {

                            // A four-digit firstPin means this entry is the confirmation.
                            if (firstPin.length() == 4) {

                                // For example, a first entry of 1234 followed by 1234 saves the
                                // PIN, while 1243 goes to the mismatch branch.
                                if (input.equals(firstPin)) {



                                    // Both commits write synchronously, so the PIN and its type
                                    // are stored before the activity finishes.
                                    prefsEditor.putString("pin", firstPin);
                                    prefsEditor.commit();

                                    // 0 indicates a PIN lock

                                    prefsEditor.putInt("LockType",0);
                                    prefsEditor.commit();
                                    // "LockSetup" is only read here, never written; when it is
                                    // false, setup continues to Emailsave.
                                    if (!prefs.getBoolean(
                                            "LockSetup", false)) {
                                        startActivity(new Intent(
                                                getApplicationContext(),
                                                Emailsave.class));
                                        finish();
                                        overridePendingTransition(
                                                AnimRes.transition_in,
                                                AnimRes.transition_out);
                                    } else {
                                        finish();
                                        overridePendingTransition(
                                                AnimRes.transition_in,
                                                AnimRes.transition_out);
                                    }
                                } else {
                                    // firstPin is kept on a mismatch, so each further four-digit
                                    // entry is compared again with the same first PIN until one
                                    // matches.
                                    pinContainer.startAnimation(shakeAnim);
                                    messageView
                                            .setText(LockStrings.pin_mismatch);
                                    locked = true;
                                    new PinResetTask().execute("");
                                    statusView.setText(LockStrings.confirm_pin);
                                }
                            } else {
                                // Locking ignores taps until PinResetTask has emptied the dots for
                                // the confirmation entry.
                                locked = true;
                                new PinResetTask().execute("");

                                statusView.setText(LockStrings.confirm_pin);
                                // The task clears input only later on the main thread, so firstPin
                                // still receives all four digits here.
                                firstPin = input;

                            }

                        }
                    } else {
                        // Input already holds four digits, so the dots are emptied and this digit
                        // starts a new entry in the first dot.
                        pinViews[0].setImageResource(DrawableRes.pin_dot_empty);
                        pinViews[1].setImageResource(DrawableRes.pin_dot_empty);
                        pinViews[2].setImageResource(DrawableRes.pin_dot_empty);
                        pinViews[3].setImageResource(DrawableRes.pin_dot_empty);
                        input = "";
                        messageView.setText("");
                        input += pinCode;
                        // Logs only the digit count, never the digits themselves.
                        Log.v("PinView", "User entered digits=" + input.length());
                        pinViews[(input.length()) - 1]
                                .setImageResource(DrawableRes.pin_dot_filled);
                    }
                } else {
                    return;
                }
                FrameLayout bBack = (FrameLayout) findViewById(IdRes.btn_delete);
                bBack.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (prefs.getBoolean("sound", false)) {
                            soundPool.play(soundId, 1, 1, 0, 0, 1);
                        }
                        if (prefs.getBoolean("vib", true)) {
                            vibrator.vibrate(10);
                        }
                        v.startAnimation(AnimationUtils.loadAnimation(
                                getApplicationContext(), AnimRes.key_press));
                        // Delete acts only while unlocked and with at least one digit. After
                        // removing the last digit, the new length is the index of the dot to
                        // empty: going from 3 digits to 2 empties pinViews[2].
                        if (!locked) {
                            if (input.length() > 0) {
                                input = input.substring(0, input.length() - 1);
                                pinViews[input.length()]
                                        .setImageResource(DrawableRes.pin_dot_empty);
                            }

                    }
                }
            });
        }



    /**
     * Sleeps twice for 100 ms off the main thread, about 200 ms in total, so the completed dots
     * stay visible briefly. onPostExecute then resets the keypad on the main thread.
     */
    private class PinResetTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // Short pause before the entered dots are cleared
            for (int i = 0; i < 2; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
            return "Executed";
        }

        @Override
        protected void onPostExecute(String result) {
            pinViews[0].setImageResource(DrawableRes.pin_dot_empty);
            pinViews[1].setImageResource(DrawableRes.pin_dot_empty);
            pinViews[2].setImageResource(DrawableRes.pin_dot_empty);
            pinViews[3].setImageResource(DrawableRes.pin_dot_empty);
            input = "";
            // This is the only place locked becomes false again, so every execute must reach
            // onPostExecute to re-enable the keypad.
            locked = false;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override

        protected void onProgressUpdate(Void... values) {
        }
    }
}
