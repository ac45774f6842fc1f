package melvolia.shark.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Screens build it in a field initializer, so the context is used only when a toast
 * shows.
 */
public class MyToast {
	Context context;

	public MyToast(Context context) {
		this.context = context;
	}

	public void tempToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
