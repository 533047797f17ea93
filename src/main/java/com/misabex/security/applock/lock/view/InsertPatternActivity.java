/*
 * Collects a pattern twice through LockPatternView. The first valid drawing's hash is kept in
 * firstPattern, and the second must hash the same. On a match it stores the hash under "pass" with
 * LockType 1, opens Emailsave while "LockSetup" is false or absent, and closes. A short or
 * mismatched drawing shows a message in Wrong mode and leaves the first hash in place.
 */
package com.misabex.security.applock.lock.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.misabex.security.applock.Emailsave;

import java.util.List;

import app.lock.AnimRes;
import app.lock.R;

/**
 * Sets the pattern lock: a pattern of at least four dots, drawn twice.
 */
public class InsertPatternActivity extends BaseLockActivity {

    private TextView statusView;
    /**
     * Null until the first accepted drawing and never reset, so after a mismatch the user has to
     * redraw the first pattern.
     */
    private String firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.insert_pattern);
        statusView = findViewById(R.id.patternStatus);
        statusView.setText(R.string.draw_pattern);
        patternView = findViewById(R.id.patternView);
        patternView.setOnPatternListener(new LockPatternView.PatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCellAdded(List<LockPatternView.Cell> pattern, MotionEvent event) {
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                patternDrawn(pattern);
            }

            @Override
            public void onPatternReset() {
            }
        });
    }

    private void patternDrawn(List<LockPatternView.Cell> pattern) {
        // Fewer than four dots is rejected before hashing, in both rounds; e.g. three dots shows
        // pattern_too_short.
        if (pattern.size() < 4) {
            reject(R.string.pattern_too_short);
            return;
        }
        String hash = PatternUtils.hashPattern(pattern);
        if (firstPattern == null) {
            firstPattern = hash;
            // Clears the grid for the confirming drawing.
            patternView.clearPattern();
            statusView.setText(R.string.confirm_pattern);
        } else if (!hash.equals(firstPattern)) {
            reject(R.string.pattern_mismatch);
        } else {
            // 1 indicates a pattern lock
            preferences.edit().putString("pass", hash).putInt("LockType", 1).commit();
            // Emailsave opens only while "LockSetup" is false or absent; finish runs either way.
            if (!preferences.getBoolean("LockSetup", false)) {
                startActivity(new Intent(getApplicationContext(), Emailsave.class));
            }
            finish();
            overridePendingTransition(AnimRes.transition_in, AnimRes.transition_out);
        }
    }

    private void reject(int message) {
        // Wrong mode stays until the next touch down, whose clearPattern sets Correct again.
        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        statusView.setText(message);
    }
}
