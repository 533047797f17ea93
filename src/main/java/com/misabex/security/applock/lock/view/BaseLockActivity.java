package com.misabex.security.applock.lock.view;

import android.os.Bundle;

/**
 * Base activity for showing Pattern lock
 */
public abstract class BaseLockActivity extends androidx.appcompat.app.AppCompatActivity {
    protected LockPatternView patternView;
    @Override
    protected void onCreate(Bundle savedInstnaceState) {
        super.onCreate(savedInstnaceState);
      }
}
