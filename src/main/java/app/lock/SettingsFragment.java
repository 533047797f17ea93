/*
 * Binds the settings screen to the "MyPreferences" SharedPreferences file that LockedAppStore also
 * uses. onCreateView loads each switch from a boolean key and writes that key back on every
 * toggle. It also wires the PIN/pattern radio group to the int key LockType, where 1 means pattern
 * and any other value means PIN. When the chosen lock has no stored secret ("pass" for pattern,
 * "pin" for PIN), the matching setup screen opens instead, and onResume later re-syncs the radios
 * from storage.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.misabex.security.applock.Emailsave;
import com.misabex.security.applock.lock.view.InsertPatternActivity;
import com.misabex.security.applock.lock.view.SetPinActivitySample;
import com.misabex.security.applock.pp;

public class SettingsFragment extends Fragment{
	/**
	 * Loaded in onCreateView; onResume can read it because the fragment lifecycle runs
	 * onCreateView before onResume.
	 */
	private SharedPreferences preferences;
	/**
	 * One editor is shared by every listener; each listener commits right after its put, so no
	 * change waits on another.
	 */
	private SharedPreferences.Editor prefsEditor;

	private RadioButton pinRadio;
	private RadioButton patternRadio;
	private TextView lockTypeText;
	/**
	 * Guard flag read by the radio group listener and set around the programmatic checks in
	 * onResume.
	 */
	private boolean resyncing;

	
	@Override
	public void onResume() {
		super.onResume();
		// Any LockType other than 1 shows PIN, including the default of 6 when the key is missing.
		// This re-sync runs after returning from the pattern or PIN setup screens, which may have
		// changed the stored type. The radio listener ignores the checks made here.
		resyncing = true;
		if(preferences.getInt("LockType", 6) == 1) {
			patternRadio.setChecked(true);
			lockTypeText.setText( getString(LockStrings.patternLockText));
		} else {
			pinRadio.setChecked(true);
			lockTypeText.setText( getString(LockStrings.pinLockText));
		}
		resyncing = false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	// Without this call, onCreateOptionsMenu is never invoked for this fragment.
    	setHasOptionsMenu(true);
	}
	
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		requireActivity().getMenuInflater().inflate(MenuRes.settingsMenu, menu);
		
		menu.findItem(IdRes.rate).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				try {
					// If no app can open market: URIs, the failure is only logged.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getPackageName())));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returning false lets the click continue to the normal menu handling after the
				// store page has been started.
				return false;	
			}
		});
	}	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(LayoutRes.settingsLayout, container, false);
		
		preferences = requireActivity().getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
		prefsEditor = preferences.edit();
		
		SwitchCompat fp = (SwitchCompat)v.findViewById(IdRes.fp);
		// getSystemService may return null here; isFingerprintAvailable turns that case into
		// false.
		FingerprintManager fingerprintManager = (FingerprintManager) getActivity().getSystemService(Context.FINGERPRINT_SERVICE);
		// Hiding the switch leaves it bound below, so "fp" is still loaded and saved; only its
		// visibility changes.
		if(!isFingerprintAvailable(fingerprintManager))
				fp.setVisibility(View.GONE);
		
		lockTypeText = (TextView)v.findViewById(IdRes.lockTypeText);
		pinRadio = (RadioButton)v.findViewById(IdRes.pinRadio);
		patternRadio = (RadioButton)v.findViewById(IdRes.patternRadio);
		RadioGroup radiogrp = (RadioGroup)v.findViewById(IdRes.radiogrp);

		// Pattern (id patternRadio) writes LockType 1 and PIN (any other id) writes 0, but only
		// when that lock's secret is already stored.
		radiogrp.setOnCheckedChangeListener((rb, id) -> {
				if(resyncing)
					return;
				String pass = null;
				if(id == IdRes.patternRadio) {

					pass = preferences.getString("pass", null);
					// With no stored pattern, LockType is left unchanged and the setup screen
					// opens instead.
					if(pass == null){
						startActivity(new Intent(getActivity(), InsertPatternActivity.class));
						getActivity().overridePendingTransition(AnimRes.fadein, AnimRes.fadeout);
					} else {
						// commit writes synchronously, so the stored type is already updated
						// before the label text changes.
						prefsEditor.putInt("LockType", 1);
						prefsEditor.commit();
						lockTypeText.setText( getString(LockStrings.patternLockText));
					}
				} else {
					// The same local is reused here for the PIN, which is read from the key "pin".
					pass = preferences.getString("pin", null);
					if(pass == null){
						startActivity(new Intent(getActivity(), SetPinActivitySample.class));
						requireActivity().overridePendingTransition(AnimRes.fadein, AnimRes.fadeout);
					} else {
						prefsEditor.putInt("LockType", 0);
						prefsEditor.commit();
						lockTypeText.setText( getString(LockStrings.pinLockText));
					}
				}
		});
		
		lockTypeText.setOnClickListener(view -> {
			// Opens the setup screen for the current type so it can be changed; a missing key
			// (default 6) opens the PIN screen.
			if(preferences.getInt("LockType", 6) == 1)
				startActivity(new Intent(getActivity(), InsertPatternActivity.class));
			else
				startActivity(new Intent(getActivity(), SetPinActivitySample.class));
			requireActivity().overridePendingTransition(AnimRes.fadein, AnimRes.fadeout);
		});
		
		TextView changeEmail = (TextView) v.findViewById(IdRes.changeeml);
		changeEmail.setOnClickListener(view -> {
				startActivity(new Intent(getActivity(), Emailsave.class));
				requireActivity().overridePendingTransition(AnimRes.fadein, AnimRes.fadeout);
		});

		
		// This switch and vib below both load and save the same "vib" key, so toggling one doesn't
		// update the other's shown state until the view is rebuilt.
		SwitchCompat vib2 = (SwitchCompat)v.findViewById(IdRes.vib2);
		// Here and for each switch below, setChecked runs before the listener is attached, so
		// loading the stored value doesn't write it back.
		vib2.setChecked(preferences.getBoolean("vib", true));
		vib2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("vib", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("vib", false);
                prefsEditor.commit();
            }
        });
		
		fp.setChecked(preferences.getBoolean("fp", true));
		fp.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("fp", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("fp", false);
                prefsEditor.commit();
            }
        });
		
		SwitchCompat vib = (SwitchCompat)v.findViewById(IdRes.vib);
		vib.setChecked(preferences.getBoolean("vib", true));
		vib.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("vib", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("vib", false);
                prefsEditor.commit();
            }
        });

		SwitchCompat sound = (SwitchCompat)v.findViewById(IdRes.sound);
		sound.setChecked(preferences.getBoolean("sound", true));
		sound.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("sound", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("sound", false);
                prefsEditor.commit();
            }
        });
		
		SwitchCompat autoLock = (SwitchCompat)v.findViewById(IdRes.autoLock);
		autoLock.setChecked(preferences.getBoolean("autolock", true));
		autoLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("autolock", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("autolock", false);
                prefsEditor.commit();
            }
        });
		
		SwitchCompat uninstallLock = (SwitchCompat)v.findViewById(IdRes.unistallLock);
		// Defaults differ by key: unistall and screenlock start off when missing, while the other
		// switches start on.
		uninstallLock.setChecked(preferences.getBoolean("unistall", false));
		uninstallLock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("unistall", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("unistall", false);
                prefsEditor.commit();
            }
        });
		
		SwitchCompat screenlock = (SwitchCompat)v.findViewById(IdRes.screenlock);
		screenlock.setChecked(preferences.getBoolean("screenlock", false));
		screenlock.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("screenlock", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("screenlock", false);
                prefsEditor.commit();
            }
        });
		
		SwitchCompat rt = (SwitchCompat)v.findViewById(IdRes.rt);
		rt.setChecked(preferences.getBoolean("rt", true));
		rt.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                prefsEditor.putBoolean("rt", true);
                prefsEditor.commit();
            }else{
                prefsEditor.putBoolean("rt", false);
                prefsEditor.commit();
            }
        });

		// Unlike onResume, this runs with the listener attached and resyncing false, so if it
		// changes which radio is checked, the listener runs and may write LockType or open a setup
		// screen.
		if(preferences.getInt("LockType", 6) == 1) {
			patternRadio.setChecked(true);
			lockTypeText.setText( getString(LockStrings.patternLockText));
		} else {
			pinRadio.setChecked(true);
			lockTypeText.setText( getString(LockStrings.pinLockText));
		}
		
		TextView share = (TextView)v.findViewById(IdRes.share);
		share.setOnClickListener(view -> {
				// The body is the shareText string plus a store link built from this app's package
				// name.
				String shareBody = getString(LockStrings.shareText) +
						"\nhttps://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				// Wrapping the intent in a chooser lets the user pick the target app, with
				// shareTitle as the chooser title.
				startActivity(Intent.createChooser(sharingIntent,
						getResources().getString(LockStrings.shareTitle)));
		});
		
		TextView rate = (TextView)v.findViewById(IdRes.rate);
		rate.setOnClickListener(view -> {
				// Uses the same store link as the menu rate item; a failure to open it is only
				// logged.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + requireActivity().getPackageName())));
				} catch (Exception e) {
					e.printStackTrace();
				}
		});
		
		TextView more = (TextView)v.findViewById(IdRes.more);
		more.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"))));
		
		TextView privacy = (TextView)v.findViewById(IdRes.privacy);
		privacy.setOnClickListener(view -> {
            // Opens the privacy screen with the same fade transition that the other in-app screens
            // use.
            startActivity(new Intent(getActivity(), pp.class));
			getActivity().overridePendingTransition(AnimRes.fadein, AnimRes.fadeout);
        });
		
		return v;
	}
	
	/**
	 * Returns true only when hardware is present and at least one fingerprint is enrolled. Any
	 * Throwable, including the NullPointerException thrown when fm is null, yields false.
	 */
	public static boolean isFingerprintAvailable(FingerprintManager fm) {
		try {
			if (fm.isHardwareDetected()) {
				if (!fm.hasEnrolledFingerprints()) {
					return false;
				} else {
					return true;
				}
			}
		} catch (Throwable t) {
			return false;
		}
		return false;
		
	}
	
}
