/*
 * Shows a full-screen pattern lock window over the app named by packageName, added directly
 * through WindowManager. The constructor disables the system keyguard, inflates the layout, wires
 * sound, vibration and the pattern listener, adds the window and then posts the background load.
 * When a pattern is finished, checkPattern hashes it and compares it with the stored "pass" value.
 * A match clears a per-package preference flag and removes the window; a mismatch shakes the app
 * icon and clears the pattern. The home button starts the launcher and also removes the window,
 * and the static lockShowing flag is true from construction until removal succeeds.
 */
package app.lock2;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.misabex.security.applock.lock.view.LockPatternView;
import com.misabex.security.applock.lock.view.PatternUtils;

import app.lock.R;

import java.util.ArrayList;
import java.util.List;

public class LockOverlayView extends View {
     /**
      * Static, so it is shared by every instance; the constructor sets it before the window is
      * added and removeLockView resets it.
      */
     public static boolean lockShowing = false;

    private WindowManager windowManager;
    private RelativeLayout lockLayout;
    private ImageView appIconView;

     private LockPatternView patternView;
    private SoundPool soundPool;
    private KeyguardManager.KeyguardLock keyguardLock;
    private int soundId;
    private Vibrator vibrator;
    private SharedPreferences preferences;

    private String packageName;


     /**
      * The pattern view calls this listener; a cell added gives per-cell feedback, and a finished
      * pattern goes to checkPattern.
      */
     private final LockPatternView.PatternListener patternListener = new LockPatternView.PatternListener() {

         @Override
         public void onPatternStart() {
         }

         @Override
         public void onPatternComplete(List pattern) {
          checkPattern(pattern);
         }

         @Override
         public void onPatternCellAdded(List pattern, MotionEvent event) {

             // "sound" and "vib" default to true, so both kinds of feedback are on until a
             // preference stores false.
             if (preferences.getBoolean("sound", true)) {
                 soundPool.play(soundId, 1, 1, 0, 0, 1);
             }

             if (preferences.getBoolean("vib", true)) {
                 vibrator.vibrate(10);
             }
         }

         @Override
         public void onPatternReset() {
             // Reset the pattern to the correct mode
             patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
         }
     };

    Context context;

    @SuppressLint("ClickableViewAccessibility")
    public LockOverlayView(Context context, WindowManager windowManager, WindowManager.LayoutParams params, String packageName) {
        super(context);

        this.packageName = packageName;
        this.windowManager = windowManager;
        this.context = context;
        LockOverlayView.lockShowing = true;


        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock(Context.KEYGUARD_SERVICE);
        // The system keyguard is disabled before the overlay window is added and re-enabled when
        // removeLockView removes it.
        keyguardLock.disableKeyguard();



        lockLayout = new RelativeLayout(context);
         // Inflating into lockLayout makes the findViewById calls below search the inflated tree.
         inflate(context, R.layout.lock_overlay, lockLayout);

         ImageView backgroundImageView = lockLayout.findViewById(R.id.imageView);
         preferences = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);


         // With maxStreams set to 1, a new play may stop a click that is still sounding.
         soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
         soundId = soundPool.load(context, R.raw.sound2, 1);
         vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);


         appIconView = lockLayout.findViewById(R.id.appIconImageView);

         // If the package is not installed, the icon keeps the layout's default and construction
         // continues.
         try {

             appIconView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));

        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();

        }


         patternView = lockLayout.findViewById(R.id.patternView);

         // The view's own haptics are off because the listener vibrates itself, depending on the
         // "vib" preference.
         patternView.setTactileFeedbackEnabled(false);

         patternView.setOnPatternListener(patternListener);

         if (!preferences.getBoolean("vib",true)) {
             patternView.setInStealthMode(true);
         }

        lockLayout.findViewById(R.id.doneButton).setVisibility(INVISIBLE);

         FrameLayout homeButton = lockLayout.findViewById(R.id.buttonHome);

         homeButton.setOnClickListener(v -> {

             if (preferences.getBoolean("sound",true)) {
                 soundPool.play(soundId, 1, 1, 0, 0, 1);
             }
             if (preferences.getBoolean("vib",true)) {
                 vibrator.vibrate(10);
             }

             v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.image_click_animation));

             goHome();
         });


        // The immersive sticky flags hide the status and navigation bars while the lock is shown.
        lockLayout.getRootView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

         // The window becomes visible here, after lockShowing was already set to true.
         windowManager.addView(lockLayout, params);

         // Apply the chosen background: a custom Base64 image or a built-in drawable
         new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> {

             int background = preferences.getInt("bg", 1);

             // A "bg" value of 0 means a custom picture stored as a Base64 string under "bgg".
             if (background == 0){

                 String encodedImage = preferences.getString("bgg", "");

                 try {

                     byte[] bytes = Base64.decode(encodedImage, Base64.DEFAULT);

                     Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

                     Glide.with(context).load(bitmap).centerCrop().into(backgroundImageView);
                 } catch (Exception e){
                     e.printStackTrace();
                 }
                 // Returning here keeps the custom-image case from reaching the drawable array.
                 return;
             }

             // The array is indexed by the "bg" value; for example, 3 selects bgg3, and the
             // default of 1 selects bgg1.
             Integer[] imageIds = {

                     R.drawable.bg0,

                     R.drawable.bgg1,
                     R.drawable.bgg2,
                     R.drawable.bgg3,
                     R.drawable.bgg4,
                     R.drawable.bgg5,
                     R.drawable.bgg6,
                     R.drawable.bgg7,
                     R.drawable.bgg8,
                     R.drawable.bgg9,
                     R.drawable.bgg10,
                     R.drawable.bgg11,
                     R.drawable.bgg12,
                     R.drawable.bgg13,
             };



             backgroundImageView.setImageResource(imageIds[background]);


         });


    }






    @SuppressLint("CheckResult")
    private void checkPattern(List pattern) {

        if (pattern.size() < 4) {
            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

            return;
        }


        patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

        // Hashing works on a copy, so the later pattern.clear() on the mismatch path does not
        // change what was hashed.
        List pat = new ArrayList<>();

        pat.addAll(pattern);

        String hash = PatternUtils.hashPattern(pat);

        // The stored "pass" value is compared as a string with the hash of the drawn pattern.
        if (hash.equals(preferences.getString("pass","1"))) {

            SharedPreferences.Editor editor = preferences.edit();

            // The key is the package name followed by "screen"; for a package a.b the key is
            // "a.bscreen".
            editor.putBoolean(packageName + "screen", false);
            editor.commit();
            editor.apply();

            removeLockView();



        } else {

            Animation animation = AnimationUtils.loadAnimation(context, R.anim.lock_shake);
            appIconView.startAnimation(animation);

            Log.e("pattern", "Wrong");

            patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // Clearing the view and the received list lets the user draw again at once.
            patternView.clearPattern();
            pattern.clear();

        }

    }


    /**
     * Starting the launcher from a Context that may not be an Activity requires
     * FLAG_ACTIVITY_NEW_TASK.
     */
    void goHome() {

         Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);

         // The overlay is removed after the home intent has been sent, so the lock does not stay
         // over the launcher.
         removeLockView();

    }

    /**
     * Failures are swallowed; if removeView throws, lockShowing stays true, the keyguard stays
     * disabled and the sound pool is kept.
     */
    void removeLockView() {

        // Both the matching-pattern path and goHome end here, so release happens exactly where the
        // window goes away.
        try {
            if (lockLayout != null) {
                windowManager.removeView(lockLayout);
            } else {
                lockLayout = null;
            }


            LockOverlayView.lockShowing = false;
            keyguardLock.reenableKeyguard();
            // The sound pool is released last; the view cannot play sounds after this call.
            soundPool.release();


        } catch (Exception e) {
            // Ignore failures while removing the overlay
        }
    }

}
