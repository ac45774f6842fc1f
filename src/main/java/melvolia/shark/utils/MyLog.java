package melvolia.shark.utils;

import android.util.Log;

/**
 * Logs under one tag, and only while enabled.
 */
public class MyLog {
	String tag;
	boolean enabled;

	public MyLog(String tag, boolean enabled) {
		this.tag = tag;
		this.enabled = enabled;
	}

	public void iLog(String msg) {
		if (enabled)
			Log.i(tag, msg);
	}

	public void eLog(String msg) {
		if (enabled)
			Log.e(tag, msg);
	}
}
