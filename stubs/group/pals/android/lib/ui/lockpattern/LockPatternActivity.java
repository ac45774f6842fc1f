/*
 * Small working replacement for the lock pattern library's screen, which no reachable registry
 * serves: nine cells tapped in order, then OK. Create returns the pattern; compare gives
 * RESULT_OK on a match and code 2 after five wrong tries.
 */
package group.pals.android.lib.ui.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;

public class LockPatternActivity extends Activity {
	public static final String _ActionCreatePattern = "group.pals.android.lib.ui.lockpattern.create_pattern";
	public static final String _ActionComparePattern = "group.pals.android.lib.ui.lockpattern.compare_pattern";
	public static final String _Pattern = "pattern";
	public static final String _HackPattern = "hack_pattern";
	public static final String _ExtraRetryCount = "retry_count";
	static final int MAX_RETRIES = 5, RESULT_FAILED = 2;

	StringBuilder tapped = new StringBuilder();
	int retryCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		GridLayout cells = new GridLayout(this);
		cells.setColumnCount(3);
		for (int i = 1; i <= 9; i++) {
			Button cell = new Button(this);
			cell.setText(String.valueOf(i));
			cell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tapped.append(((Button) v).getText());
				}
			});
			cells.addView(cell);
		}
		Button ok = new Button(this);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				done();
			}
		});
		root.addView(cells);
		root.addView(ok);
		setContentView(root);
	}

	void done() {
		String pattern = tapped.toString();
		tapped.setLength(0);
		if (_ActionCreatePattern.equals(getIntent().getAction()))
			finishWith(RESULT_OK, pattern);
		else if (pattern.equals(getIntent().getStringExtra(_Pattern)))
			finishWith(RESULT_OK, null);
		else if (++retryCount >= MAX_RETRIES)
			finishWith(RESULT_FAILED, null);
	}

	@Override
	public void onBackPressed() {
		finishWith(RESULT_CANCELED, null);
	}

	void finishWith(int resultCode, String pattern) {
		setResult(resultCode, new Intent().putExtra(_Pattern, pattern).putExtra(
				_ExtraRetryCount, retryCount));
		finish();
	}
}
