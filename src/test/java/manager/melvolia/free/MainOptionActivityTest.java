/*
 * Robolectric tests of the app's start and menu flow: the splash timer, the menu buttons, the
 * what's-new and help screens, the ad's close timer and the pattern lock. The helpers check each
 * started intent's target class, then build that screen from the same intent. Time moves only
 * through idle(), which runs the main-looper tasks due within the given span.
 */
package manager.melvolia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.concurrent.TimeUnit;

import melvolia.shark.activity.BackupRestoreABS;
import melvolia.shark.activity.BlackListActivity;
import melvolia.shark.activity.ExtraUtilityABS;
import melvolia.shark.activity.LogsABS;
import melvolia.shark.activity.SchedulerABS;
import melvolia.shark.constants.SharedPrefConsts;
import melvolia.shark.setting.SharkSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainOptionActivityTest implements SharedPrefConsts {
	/**
	 * The default preferences, where SharkSetting saves the lock and where the menu test presets
	 * it.
	 */
	SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
			RuntimeEnvironment.getApplication());

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/**
	 * Pops the next started intent, so consecutive calls check starts in order; reusing the intent
	 * keeps its extras and action.
	 */
	static Activity open(Activity from, Class<? extends Activity> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static ViewGroup content(Activity a) {
		return (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void splashOpensMainMenuAfterOneSecond() {
		Splash splash = Robolectric.buildActivity(Splash.class).create().get();
		// 999 ms start nothing and one more starts the menu, so the splash delay is exactly 1000
		// ms.
		idle(999);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		idle(1);
		assertTrue(splash.isFinishing());
		open(splash, MainOptionActivity.class);
	}

	@Test
	public void eachMenuButtonOpensItsScreen() {
		MainOptionActivity menu = Robolectric.setupActivity(MainOptionActivity.class);
		// Drops the first start, the what's-new help screen of a first run, so the loop sees only
		// the starts caused by button taps.
		shadowOf(menu).getNextStartedActivity();
		Class<?>[] screens = { SchedulerABS.class, LogsABS.class, BlackListActivity.class,
				ExtraUtilityABS.class, BackupRestoreABS.class, SharkSetting.class,
				HelpActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Child 0 is skipped; child i + 1 must open screens[i], so reordering the layout
			// breaks this test.
			content(menu).getChildAt(i + 1).performClick();
			open(menu, screens[i].asSubclass(Activity.class));
		}
	}

	@Test
	public void whatsNewShowsOncePerVersion() {
		// Preferences start empty in each test, so the first menu opens help with the update
		// title; the second menu finds the notice recorded and starts nothing.
		Activity help = open(Robolectric.setupActivity(MainOptionActivity.class), HelpActivity.class);
		assertEquals(help.getString(R.string.new_version_update_title), text(help, R.id.tv_Title));
		assertNull(shadowOf(Robolectric.setupActivity(MainOptionActivity.class))
				.getNextStartedActivity());
	}

	@Test
	public void helpShowsHtmlBodyUnderDefaultTitle() {
		MainOptionActivity menu = Robolectric.setupActivity(MainOptionActivity.class);
		menu.help(null);
		Activity help = open(menu, HelpActivity.class);
		assertEquals(help.getString(R.string.help_title), text(help, R.id.tv_Title));
		// The text is compared as Html.fromHtml renders it, so the view must hold parsed text, not
		// raw markup.
		assertEquals(Html.fromHtml(help.getString(R.string.help_body)).toString(),
				text(help, R.id.tv_Help));
	}

	@Test
	public void closedAdComesBackAfterSevenSeconds() {
		ActivityController<MainOptionActivity> c =
				Robolectric.buildActivity(MainOptionActivity.class).setup();
		MainOptionActivity menu = c.get();
		View close = menu.findViewById(R.id.close1), ad = menu.findViewById(R.id.adlivr);
		assertEquals(View.GONE, close.getVisibility());
		idle(2000);
		assertEquals(View.VISIBLE, close.getVisibility());
		close.performClick();
		assertEquals(View.GONE, ad.getVisibility());
		idle(6999);
		assertEquals(View.GONE, ad.getVisibility());
		// The close button appeared at 2000 ms; the ad is hidden at 6999 ms and shown one ms
		// later, so it returns exactly 7000 ms after the tap.
		idle(1);
		assertEquals(View.VISIBLE, ad.getVisibility());
		idle(2000);
		close.performClick();
		// After a second close, destroying the activity must cancel the pending reshow.
		c.destroy();
		idle(7000);
		assertEquals(View.GONE, ad.getVisibility());
	}

	// Taps the cells of each pattern on the lock screen, each try followed by OK, and hands its
	// result back to the screen that opened it.
	static Activity lock(Activity from, String... tries) {
		// This pops the for-result start; its intent carries the request code that receiveResult
		// matches below.
		Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
		Activity lock = Robolectric.buildActivity(LockPatternActivity.class, intent).setup().get();
		ViewGroup cells = (ViewGroup) content(lock).getChildAt(0);
		for (String pattern : tries) {
			for (char c : pattern.toCharArray())
				cells.getChildAt(c - '1').performClick();
			content(lock).getChildAt(1).performClick();
		}
		if (tries.length == 0)
			lock.onBackPressed();
		assertTrue(lock.isFinishing());
		// Delivers the lock's result to from's onActivityResult, as the system would after
		// finish().
		shadowOf(from).receiveResult(intent, shadowOf(lock).getResultCode(),
				shadowOf(lock).getResultIntent());
		return lock;
	}

	@Test
	public void settingRecordsPatternOnlyWhenOneIsMade() {
		SharkSetting setting = Robolectric.setupActivity(SharkSetting.class);
		setting.getListView().performItemClick(null, 0, 0);
		// Backing out of pattern creation leaves the lock off.
		lock(setting);
		assertFalse(pref.getBoolean(PATTERN_KEY, false));
		setting.getListView().performItemClick(null, 0, 0);
		// The created pattern comes back exactly as tapped and is stored as the passkey.
		lock(setting, "159");
		assertTrue(pref.getBoolean(PATTERN_KEY, false));
		assertEquals("159", pref.getString(PATTERN_PASSKEY, null));
	}

	@Test
	public void patternLockGuardsMainMenu() {
		RuntimeEnvironment.getApplication().getSharedPreferences("def_pref", 0).edit()
				.putString("new_version_update_code", "1").commit();
		pref.edit().putBoolean(PATTERN_KEY, true).putString(PATTERN_PASSKEY, "159").commit();

		MainOptionActivity menu = Robolectric.setupActivity(MainOptionActivity.class);
		// The wrong try "12" doesn't end the lock; "159" matches, so the result is RESULT_OK and
		// the menu stays open.
		assertEquals(Activity.RESULT_OK, shadowOf(lock(menu, "12", "159")).getResultCode());
		assertFalse(menu.isFinishing());

		menu = Robolectric.setupActivity(MainOptionActivity.class);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lock(menu)).getResultCode());
		assertTrue(menu.isFinishing());

		menu = Robolectric.setupActivity(MainOptionActivity.class);
		// Five wrong tries reach MAX_RETRIES: the result code is 2, the retry count is 5, and the
		// menu finishes.
		Activity lock = lock(menu, "1", "2", "3", "4", "5");
		assertEquals(2, shadowOf(lock).getResultCode());
		assertEquals(5, shadowOf(lock).getResultIntent().getIntExtra(
				LockPatternActivity._ExtraRetryCount, 0));
		assertTrue(menu.isFinishing());
	}
}
