/*
 * Settings come from R.xml.setting. The lock checkbox's listener lets unchecking through but
 * vetoes checking and opens pattern creation instead; onActivityResult saves the returned pattern
 * and only then checks the box.
 */
package melvolia.shark.setting;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import manager.melvolia.free.R;

import melvolia.shark.constants.SharedPrefConsts;

/**
 * Settings on the default preferences. Turning the pattern lock on asks for a new pattern first.
 */
public class SharkSetting extends PreferenceActivity implements SharedPrefConsts {
	/**
	 * Ties the lock screen's result to onActivityResult.
	 */
	private static final int _ReqCreatePattern = 1;
	CheckBoxPreference cbPatternLock;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.setting);
		// Assumes R.xml.setting defines a CheckBoxPreference under PATTERN_KEY; otherwise this
		// fails at startup.
		cbPatternLock = (CheckBoxPreference) findPreference(PATTERN_KEY);
		cbPatternLock.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				if (!(Boolean) newValue)
					return true;
				// Stays off until a pattern is recorded.
				startActivityForResult(new Intent(LockPatternActivity._ActionCreatePattern, null,
						SharkSetting.this, LockPatternActivity.class), _ReqCreatePattern);
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel or any other result leaves both the passkey and the box unchanged.
		if (requestCode == _ReqCreatePattern && resultCode == RESULT_OK) {
			getPreferenceManager().getSharedPreferences().edit().putString(PATTERN_PASSKEY,
					data.getStringExtra(LockPatternActivity._Pattern)).commit();
			// setChecked persists PATTERN_KEY as true without calling the change listener, so no
			// second lock screen opens.
			cbPatternLock.setChecked(true);
		}
	}
}
