/*
 * Collects an email address and stores it under key Q in the MyPreferences shared preferences. On
 * first completion it also sets LockSetup to true and opens LauncherActivity, which routes on that
 * flag; later saves only close the screen.
 */
package com.misabex.security.applock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import app.lock.AnimRes;
import app.lock.IdRes;
import app.lock.LayoutRes;

public class Emailsave extends androidx.appcompat.app.AppCompatActivity {

    private EditText emailInput;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        preferences = getApplication().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        // One editor is created here and reused for every save; commit writes synchronously, so
        // both Q and LockSetup are stored before the next activity starts.
        preferencesEditor = preferences.edit();

        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.emailSave);
        emailInput = findViewById(IdRes.emailInput);

        Button saveEmail = findViewById(IdRes.actionButton);
        saveEmail.setOnClickListener(v -> {

            String Email = emailInput.getText().toString();

            // An empty field only plays the invalidInput animation and saves nothing; text made
            // only of spaces is not empty and is accepted.
            if (Email.isEmpty()) {
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.invalidInput);
                emailInput.startAnimation(animation);
            } else {
                //saving the user entered email address under the "Q" key and marking the lock as set up
                preferencesEditor.putString("Q", Email);
                preferencesEditor.commit();
                // LockSetup false marks the first save: the flag is set and the user is handed to
                // LauncherActivity. If the flag is already true, the screen closes after saving.
                if (!preferences.getBoolean("LockSetup", false)) {
                    preferencesEditor.putBoolean("LockSetup", true);
                    preferencesEditor.commit();
                    startActivity(new Intent(getApplicationContext(), LauncherActivity.class));
                    finish();
                    overridePendingTransition(AnimRes.enter, AnimRes.exit);
                } else {
                    finish();
                    overridePendingTransition(AnimRes.enter, AnimRes.exit);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Applies the same enter and exit transition on back as the save path does.
        super.onBackPressed();
        finish();
        overridePendingTransition(AnimRes.enter, AnimRes.exit);
    }
}
