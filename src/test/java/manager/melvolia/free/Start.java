/*
 * Runs the app's start path without a device. It builds the launcher activity from its intent,
 * idles 1000 ms for the splash, builds the screen the splash started, and prints that screen's
 * title and shown buttons.
 */
package manager.melvolia.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app (mvn test -Dtest=Start) and prints the screen in front after the splash.
 * Surefire's defaults don't pick this class up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// This is null if the manifest has no launcher entry, and launch() then throws
		// NullPointerException.
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName()));
		// This is the same 1000 ms delay that MainOptionActivityTest checks; any less and no
		// intent has been started yet.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		Activity front = launch(shadowOf(splash).getNextStartedActivity());
		System.out.println("Screen: " + front.getTitle());
		printButtons(front.getWindow().getDecorView());
	}

	private static Activity launch(Intent intent) throws Exception {
		Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static void printButtons(View v) {
		// A depth-first walk: a shown Button is printed and not descended into, and isShown() also
		// skips buttons under hidden ancestors.
		if (v instanceof Button && v.isShown())
			System.out.println("  [" + ((Button) v).getText() + "]");
		else if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printButtons(((ViewGroup) v).getChildAt(i));
	}
}
