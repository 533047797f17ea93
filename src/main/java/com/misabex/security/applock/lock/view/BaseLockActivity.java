/*
 * Base screen for lock activities. onCreate opens the private "MyPreferences" file, and every
 * helper here reads it, so subclasses must call super.onCreate before using them. keyFeedback
 * plays the key tap, and goHome sends the user to the launcher. unlock either opens MainActivity
 * or marks the guarded package as unlocked. listenForFingerprint starts a scan whose success calls
 * unlock, and onPause cancels that scan.
 */
package com.misabex.security.applock.lock.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Vibrator;

import com.misabex.security.applock.MainActivity;

import app.lock.AnimRes;
import app.lock.SettingsFragment;
import res.RawRes;

/**
 * Base activity for showing Pattern lock
 */
public abstract class BaseLockActivity extends androidx.appcompat.app.AppCompatActivity {
    protected LockPatternView patternView;
    protected SharedPreferences preferences;
    /**
     * Created on the first keyFeedback call and reused afterwards; soundId is the sample loaded
     * into it at that moment.
     */
    private SoundPool soundPool;
    private int soundId;
    /**
     * Non-null only between listenForFingerprint starting a scan and onPause cancelling it.
     */
    private CancellationSignal fingerprintSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same file that SetPinActivitySample writes "pin" and "LockType" into.
        preferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
      }

    /**
     * Key sound and vibration, as "sound" and "vib" say.
     */
    protected void keyFeedback() {
        if (soundPool == null) {
            // One stream is enough because only the single key sample is ever played.
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(this, RawRes.key_sound, 1);
        }
        // Sound and vibration both default to on when their keys are absent.
        if (preferences.getBoolean("sound", true)) {
            soundPool.play(soundId, 1, 1, 0, 0, 1);
        }
        if (preferences.getBoolean("vib", true)) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(10);
        }
    }

    /**
     * The right secret: this app goes on to MainActivity; another app stays in front, unlocked
     * until it leaves, as LockOverlayView leaves it.
     */
    protected void unlock() {
        // pkgname names the package this screen guards, which may be this app's own package.
        String packageName = getIntent().getStringExtra("pkgname");
        if (getPackageName().equals(packageName)) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else {
            // The key is the package name with "screen" appended, so package a.b uses a.bscreen;
            // commit writes synchronously, so the flag is stored before finish runs.
            preferences.edit().putBoolean(packageName + "screen", false).commit();
        }
        finish();
        // Called after finish so the transition applies to this exit.
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
    }

    /**
     * Leaves the locked app for the home screen.
     */
    protected void goHome() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Starts the launcher in its own task; finish then removes the lock screen so Back cannot
        // return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Unlocks on a recognised fingerprint while "fp" is on and the device has one enrolled.
     */
    protected void listenForFingerprint() {
        FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        if (preferences.getBoolean("fp", true) && SettingsFragment.isFingerprintAvailable(fingerprintManager)) {
            // A fresh signal is made for each scan and kept so onPause can stop it.
            fingerprintSignal = new CancellationSignal();
            // With no crypto object the scan is not bound to a key, and with a null handler the
            // callbacks arrive on the main looper; only success is handled, so failed attempts
            // leave the screen as it is.
            fingerprintManager.authenticate(null, fingerprintSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    unlock();
                }
            }, null);
        }
    }

    @Override
    protected void onPause() {
        // Cancelling on pause stops the sensor so unlock cannot fire while the screen is hidden;
        // clearing the field lets a later listenForFingerprint start a new scan.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
            fingerprintSignal = null;
        }
        super.onPause();
    }
}
