package com.misabex.security.applock;

import android.os.Bundle;
import android.widget.TextView;

import app.lock.R;

/**
 * Privacy page: what the app keeps, and that it stays on the device.
 */
public class pp extends androidx.appcompat.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.privacy_text);
        setContentView(text);
    }
}
