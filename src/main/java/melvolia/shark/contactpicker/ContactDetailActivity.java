/*
 * Queries the contacts provider in onCreate and binds the rows through a SimpleCursorAdapter; a
 * tap reads that row back from the same cursor.
 */
package melvolia.shark.contactpicker;

import android.app.ListActivity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the phone's contacts that have a number. A tap returns "contact_name" and
 * "contact_number"; back returns RESULT_CANCELED.
 */
public class ContactDetailActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Column order matters: onListItemClick reads the name at index 1 and the number at index
		// 2, and the cursor adapter needs _ID.
		Cursor cur = getContentResolver().query(Phone.CONTENT_URI,
				new String[] { Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER }, null, null,
				Phone.DISPLAY_NAME);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cur,
				new String[] { Phone.DISPLAY_NAME, Phone.NUMBER },
				new int[] { android.R.id.text1, android.R.id.text2 }, 0));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// A cursor adapter's item is its cursor moved to the tapped row, so the reads below follow
		// that position.
		Cursor cur = (Cursor) l.getItemAtPosition(position);
		setResult(RESULT_OK, new Intent().putExtra("contact_name", cur.getString(1))
				.putExtra("contact_number", cur.getString(2)));
		finish();
	}
}
