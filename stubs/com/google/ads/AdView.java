/*
 * Plain stand-in for the ad service's banner view: not the real ad library, which is not served
 * here. It fetches nothing; it shows a yellow placeholder banner of the size asked for and is ready
 * once an ad was requested.
 */
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private boolean ready;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		float density = activity.getResources().getDisplayMetrics().density;
		setWidth((int) (size.width * density));
		setHeight((int) (size.height * density));
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.YELLOW);
		setText("Ad");
	}

	public void loadAd(AdRequest request) {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	public void destroy() {
		ready = false;
	}

	public void stopLoading() {
		ready = false;
	}
}
