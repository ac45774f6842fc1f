/*
 * Main menu screen. On creation it reads the pattern lock settings from the default preferences.
 * If the lock is enabled, it starts LockPatternActivity to compare against the saved pattern and
 * hackPattern, then builds the menu, the ads and a one-time what's-new help screen. The lock
 * result returns in onActivityResult, which finishes this screen on cancel or failure. onStart and
 * onStop bracket a Flurry analytics session, and each button handler opens its own screen.
 */
package manager.melvolia.free;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import melvolia.shark.activity.BackupRestoreABS;
import melvolia.shark.activity.BlackListActivity;
import melvolia.shark.activity.ExtraUtilityABS;
import melvolia.shark.activity.LogsABS;
import melvolia.shark.activity.SchedulerABS;
import melvolia.shark.constants.SharedPrefConsts;
import melvolia.shark.setting.SharkSetting;
import melvolia.shark.utils.MyLog;

public class MainOptionActivity extends BaseActivity implements
		SharedPrefConsts {

	/**
	 * Request code that pairs the lock screen launch with its result in onActivityResult.
	 */
	private static final int _ReqSignIn = 1;
	private static String TAG = "MainOptionActivity";
	private MyLog ml = new MyLog(TAG, true);
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	SharedPreferences defPref;
	SharedPreferences.Editor defEditor;
	String hackPattern;

	ImageView ivHelpHeader;

	String savedPattern;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		pref = PreferenceManager.getDefaultSharedPreferences(this);
		boolean lock_enabled = pref.getBoolean(PATTERN_KEY, false);
		savedPattern = pref.getString(PATTERN_PASSKEY, "");
		hackPattern = pref.getString(PATTERN_HACKKEY, "");

		// The lock screen starts before the layout is set, so the menu is built behind it.
		// onActivityResult closes the menu again when the user cancels or the pattern fails.
		if (lock_enabled) {
			Intent intent = new Intent(LockPatternActivity._ActionComparePattern,
                    null, this, LockPatternActivity.class);
            intent.putExtra(LockPatternActivity._Pattern, savedPattern);
            intent.putExtra(LockPatternActivity._HackPattern, hackPattern);
            startActivityForResult(intent, _ReqSignIn);
		}

		setContentView(R.layout.activity_main_option);

		ivHelpHeader = (ImageView) findViewById(R.id.iv_HelpHeader);
		ivHelpHeader.setVisibility(View.INVISIBLE);

		initAds();

		// Show the "what's new" help screen once per new version code
		defPref = getSharedPreferences("def_pref", Context.MODE_PRIVATE);
		// The default "0" makes the help screen appear on a first run, unless the resource itself
		// is "0".
		String prevVal = defPref.getString("new_version_update_code", "0");
		String currVal = getString(R.string.new_version_update_code);

		if (!prevVal.equals(currVal)) {
			startActivity(new Intent(this, HelpActivity.class).putExtra(
					"help_content", R.string.new_version_updates).putExtra(
					"help_title", getString(R.string.new_version_update_title)));

			// Storing currVal right after the launch shows the screen once per value; for example,
			// stored "3" and resource "4" shows it once and then stores "4".
			defEditor = defPref.edit();
			defEditor.putString("new_version_update_code", currVal);
			defEditor.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, final int resultCode,
			Intent data) {
		switch (requestCode) {
		case _ReqSignIn:
			switch (resultCode) {
			case RESULT_OK:
				ml.iLog("OK");
				break;

			case RESULT_CANCELED:
				ml.iLog("canceled");
				finish();
				break;

			// pattern comparison failed
			case 2:
				ml.iLog("failed");
				finish();
				break;
			}

			// This runs after the inner switch, so it runs for every result code of this request,
			// including the codes that finished the activity.
			int retryCount = data.getIntExtra(LockPatternActivity._ExtraRetryCount, 0);
			ml.iLog("retry: " + retryCount);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onStart() {

		super.onStart();
		// The session opened here is closed in onStop; logEvent with true starts a timed event
		// named by TAG.
		FlurryAgent.onStartSession(this, getResources().getString(
				R.string.API_KEY));
		FlurryAgent.onPageView();
		FlurryAgent.logEvent(TAG, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	public void scheduleOption(View v) {
		startActivity(new Intent(this, SchedulerABS.class));

	}

	public void log(View v) {
		startActivity(new Intent(this, LogsABS.class));
	}

	public void blackList(View v) {
		startActivity(new Intent(this, BlackListActivity.class));
	}

	public void extraUtility(View v) {
		startActivity(new Intent(this, ExtraUtilityABS.class));
	}

	public void backupOption(View v) {
		startActivity(new Intent(this, BackupRestoreABS.class));
	}

	public void setting(View v) {
		startActivity(new Intent(this, SharkSetting.class));
	}
	
	/**
	 * No help_title extra is sent, so HelpActivity falls back to its default title.
	 */
	public void help(View v) {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("help_content", R.string.help_body);
		startActivity(intent);
	}
}
