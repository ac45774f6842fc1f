/*
 * Gives screens a banner ad with a close button. initAds adds an AdView to the adllv1 layout,
 * loads a request and starts ButtonUpdater, which reveals close1 once the ad is ready. closeadd1
 * hides the adlivr area, and startAdd shows and reloads it 7 seconds later, so hiding and
 * reshowing repeat. All delayed work runs on the shared handler han, which onDestroy empties
 * before the ad view is destroyed.
 */
package manager.melvolia.free;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import melvolia.shark.constants.BaseConstants;

public class BaseActivity extends Activity implements BaseConstants {

	LinearLayout adllv1;
	AdView adView;
	AdRequest request;
	Handler han = new Handler();
	
	public ImageView ivHeaderHelp;
	public TextView tvHeaderTitle;
	
	public void initAds() {
		// Needs the subclass to have already set a layout containing adllv1, close1 and adlivr.
		adllv1 = (LinearLayout) findViewById(R.id.adllv1);

		adView = new AdView(this, AdSize.BANNER, getResources().getString(R.string.admob));
		adllv1.addView(adView);
		
		request = new AdRequest();
		request.addTestDevice(AdRequest.TEST_EMULATOR);
		adView.loadAd(request);
		ButtonUpdater();
	}

	// Polls every 2 seconds until the ad is ready, then shows the close button
	public void ButtonUpdater() {

		Runnable rn = new Runnable() {

			@Override
			public void run() {
				if (adView.isReady()) {
					Button btn = (Button) findViewById(R.id.close1);
					btn.setVisibility(View.VISIBLE);
				} else {
					// Posts itself again every 2000 ms while isReady() stays false, until onDestroy.
					ButtonUpdater();
				}
			}
		};
		han.postDelayed(rn, 2000);
	}
	
	public void startAdd() {

		Runnable rn = new Runnable() {

			@Override
			public void run() {
				RelativeLayout r1 = (RelativeLayout) findViewById(R.id.adlivr);
				r1.setVisibility(View.VISIBLE);
				AdRequest request = new AdRequest();
				request.addTestDevice(AdRequest.TEST_EMULATOR);
				adView.loadAd(request);
				ButtonUpdater();
			}
		};
		han.postDelayed(rn, 7000);
	}
	
	@Override
	protected void onDestroy() {
		// A null token removes every pending poll and reshow runnable, so none of them runs
		// against a destroyed adView.
		han.removeCallbacksAndMessages(null);
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	public void closeadd1(View v) {
		RelativeLayout r1 = (RelativeLayout) findViewById(R.id.adlivr);
		r1.setVisibility(View.GONE);
		adView.stopLoading();
		startAdd();
	}
	
}
