package com.misabex.security.applock;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import app.lock.IdRes;
import app.lock.LayoutRes;

/**
 * Hint shown over the system's usage-access screen, in place of the toast from Android 10 on.
 * A tap closes it.
 */
public class trans extends androidx.appcompat.app.AppCompatActivity {

    protected int hintLayout() {
        return LayoutRes.usageToast;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(hintLayout());
        ((SwitchCompat) findViewById(IdRes.toastSwitch)).setChecked(true);
        findViewById(IdRes.toastRoot).setOnClickListener(v -> finish());
    }
}
