/*
 * Shows a help page. The title comes from the help_title extra, or the default help title string
 * when that extra is absent. The body is the string resource whose ID arrives in help_content,
 * rendered as HTML.
 */
package manager.melvolia.free;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import melvolia.shark.constants.BaseConstants;

public class HelpActivity extends Activity implements BaseConstants {

	TextView tvHelpText;
	TextView tvHelpTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help);
		
		tvHelpText = (TextView) findViewById(R.id.tv_Help);
		tvHelpTitle = (TextView) findViewById(R.id.tv_Title);
		
		String title = getIntent().getExtras().getString("help_title");
		if (title==null)
			title = getString(R.string.help_title);
		
		tvHelpTitle.setText(title);
		
		int strID = getIntent().getExtras().getInt("help_content");
		tvHelpText.setText(Html.fromHtml(getString(strID)));

	}

}
