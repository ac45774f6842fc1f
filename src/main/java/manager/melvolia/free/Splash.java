/*
 * Shows the splash layout for one second, then finishes itself and starts MainOptionActivity, so
 * going back from the main menu does not return to the splash.
 */
package manager.melvolia.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

public class Splash extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);
		
		Handler h=new Handler();
		
		Runnable run=new Runnable() {
			
			@Override
			public void run() {
				finish();
				startActivity(new Intent(Splash.this, MainOptionActivity.class));
				
			}
		};
		
		h.postDelayed(run, 1000);
		
	}

}
