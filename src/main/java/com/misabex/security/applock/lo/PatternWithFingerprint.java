/*
 * Shows the locked app's icon over a pattern grid and checks each finished pattern's hash against
 * the one stored under "pass". A match calls unlock. A miss shakes the icon and puts the grid in
 * Wrong mode. Fingerprint listening starts again on every resume, and both Back and the home
 * button call goHome.
 */
package com.misabex.security.applock.lo;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.misabex.security.applock.lock.view.BaseLockActivity;
import com.misabex.security.applock.lock.view.LockPatternView;
import com.misabex.security.applock.lock.view.PatternUtils;

import java.util.List;

import app.lock.R;

/**
 * Pattern lock screen for the app named by the extra "pkgname".
 */
public class PatternWithFingerprint extends BaseLockActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_overlay);
        ImageView appIconView = findViewById(R.id.appIconImageView);
        try {
            // If the package is unknown, the exception is only printed and the icon view keeps its
            // layout image.
            appIconView.setImageDrawable(getPackageManager().getApplicationIcon(getIntent().getStringExtra("pkgname")));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // INVISIBLE hides the done button but keeps its space in the layout.
        findViewById(R.id.doneButton).setVisibility(View.INVISIBLE);
        findViewById(R.id.buttonHome).setOnClickListener(v -> goHome());
        patternView = findViewById(R.id.patternView);
        // The view's own haptics are off; each added dot calls keyFeedback instead.
        patternView.setTactileFeedbackEnabled(false);
        patternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern, MotionEvent event) {
                keyFeedback();
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                // Hashed the same way InsertPatternActivity stores it. With no "pass" stored,
                // equals against null is false, so nothing unlocks.
                if (PatternUtils.hashPattern(pattern).equals(preferences.getString("pass", null))) {
                    unlock();
                } else {
                    appIconView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lock_shake));
                    // clearPattern sets the mode back to Correct, so Wrong has to be set after it.
                    patternView.clearPattern();
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                }
            }

            @Override
            public void onPatternReset() {
                // The view calls this on every new touch down, so each attempt starts in the
                // normal colours.
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
            }
        });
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
