/*
 * Robolectric tests of the black list: the dialog's saving rules, the list's order, its delete
 * menu and block-unknown box, contact picking, and backup then restore. Entries always go in
 * through BlackListDialogActivity via save(). They are checked in the adapter via listed() and in
 * tblBlackList via rows(), and the exact lists expected rely on each test starting with an empty
 * database.
 */
package melvolia.shark.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

import manager.melvolia.free.R;

import melvolia.shark.contactpicker.ContactDetailActivity;
import melvolia.shark.db.SharkDB;
import melvolia.shark.fragment.RestoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {
	SharkDB sDB = new SharkDB(RuntimeEnvironment.getApplication());

	// Every row as "name:contact:type", ordered by contact.
	List<String> rows() {
		List<String> rows = new ArrayList<String>();
		sDB.open();
		// Index 0 is _id, so indexes 1 to 3 are name, contact and type in CREATE_BLACKLIST's
		// column order.
		Cursor cur = sDB.selectRows("tblBlackList", null, null, null, "contact");
		while (cur.moveToNext())
			rows.add(cur.getString(1) + ":" + cur.getString(2) + ":" + cur.getString(3));
		cur.close();
		sDB.close();
		return rows;
	}

	static List<String> listed(BlackListActivity list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.mBlackListAdapter.getCount(); i++)
			names.add(list.mBlackListAdapter.getItem(i).getName());
		return names;
	}

	static String toast(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void listShowsRowsByNameAndDeletesOne() {
		// Entries are saved out of name order, so the screen must sort them by name; type 0 stores
		// sms and type 1 stores call.
		save("Zed:111", 0);
		save("Bob:222", 1);
		save("Amy:333", 1);
		BlackListActivity list = Robolectric.setupActivity(BlackListActivity.class);
		assertEquals(List.of("Amy", "Bob", "Zed"), listed(list));

		ListView lv = list.lvBlackList;
		// The ListView has no child views until it is measured and laid out; 480x800 fits all
		// three rows, so child 2 is Zed.
		lv.measure(0, 0);
		lv.layout(0, 0, 480, 800);
		assertTrue(lv.showContextMenuForChild(lv.getChildAt(2)));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete", menu.getListView().getAdapter().getItem(0).toString());
		menu.getListView().performItemClick(null, 0, 0);
		// The toast names the entry by its name, with its contact in parentheses.
		assertEquals("Zed (111) removed from blacklist.", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("Amy", "Bob"), listed(list));
		// rows() orders by contact, so Bob (222) comes before Amy (333).
		assertEquals(List.of("Bob:222:call", "Amy:333:call"), rows());

		// A single tap must set all three block_unknown keys in call_auto_reply.
		list.cb_BlockUnknown.performClick();
		SharedPreferences pref = list.getSharedPreferences("call_auto_reply", 0);
		for (String key : new String[] { "block_unknown", "block_unknown_call", "block_unknown_sms" })
			assertTrue(pref.getBoolean(key, false));
	}

	// Types the text, picks the type (-1: none) and taps Save.
	static BlackListDialogActivity save(String text, int type) {
		BlackListDialogActivity dialog = Robolectric.setupActivity(BlackListDialogActivity.class);
		dialog.et_Contact.setText(text);
		// As dialogSavesAndUpdatesEntries checks, child 0 saves sms, child 1 saves call, and no
		// choice saves call_sms.
		if (type >= 0)
			dialog.rgType.check(dialog.rgType.getChildAt(type).getId());
		dialog.btnSave.performClick();
		return dialog;
	}

	@Test
	public void dialogSavesAndUpdatesEntries() {
		// Text with a colon splits into name and contact, and a successful save finishes the
		// dialog.
		assertTrue(save("Ann:555-1", 0).isFinishing());
		// Without a colon, the whole text is the contact and the name is "Unknown".
		save("5552", -1);
		assertEquals(List.of("Ann:555-1:sms", "Unknown:5552:call_sms"), rows());
		// Saving a known contact again changes its type rather than adding a row.
		save("Ann:555-1", 1);
		assertEquals(List.of("Ann:555-1:call", "Unknown:5552:call_sms"), rows());

		// Empty text keeps the dialog open and only shows a toast.
		assertFalse(save("", 0).isFinishing());
		assertEquals(toast(R.string.toast_empty_contact), ShadowToast.getTextOfLatestToast());
		BlackListDialogActivity dialog = Robolectric.setupActivity(BlackListDialogActivity.class);
		dialog.et_Contact.setText("777");
		dialog.btnCancel.performClick();
		assertTrue(dialog.isFinishing());
		assertEquals(2, rows().size());
		assertTrue(save("Eve:", 0).isFinishing());
	}

	// Stand-in of the phone's contacts provider: the phone rows of two contacts.
	public static class Contacts extends ContentProvider {
		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			// The columns follow the projection asked for, so the values line up only because
			// ContactDetailActivity asks for _ID, DISPLAY_NAME and NUMBER in that order; the
			// selection and sort order are ignored.
			MatrixCursor cur = new MatrixCursor(columns);
			cur.addRow(new Object[] { 1, "Amy", "555 000" });
			cur.addRow(new Object[] { 2, "Bob", "555-123 4567" });
			return cur;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickedContactFillsTheDialog() {
		// Registered under the contacts authority, so the picker's query on Phone.CONTENT_URI
		// reaches Contacts.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		BlackListDialogActivity dialog = Robolectric.setupActivity(BlackListDialogActivity.class);
		dialog.btnAdd.performClick();
		Intent pick = shadowOf(dialog).getNextStartedActivityForResult().intent;
		ContactDetailActivity picker = Robolectric.buildActivity(ContactDetailActivity.class, pick)
				.setup().get();
		ListView lv = picker.getListView();
		assertEquals(2, lv.getCount());
		// Position 1 is Bob, whose number is "555-123 4567".
		lv.performItemClick(null, 1, lv.getItemIdAtPosition(1));
		shadowOf(dialog).receiveResult(pick, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		// The dialog joins name and number with a colon and drops the number's dashes and spaces.
		assertEquals("Bob:5551234567", dialog.et_Contact.getText().toString());
		dialog.btnSave.performClick();
		// No type was chosen, so the entry is saved as call_sms.
		assertEquals(List.of("Bob:5551234567:call_sms"), rows());
	}

	/**
	 * Idling and executing pending transactions let the selected tab's fragment attach before its
	 * btn_Copy is clicked.
	 */
	static Fragment tapTab(BackupRestoreABS abs, int position) {
		ActionBar bar = abs.getSupportActionBar();
		bar.selectTab(bar.getTabAt(position));
		ShadowLooper.idleMainLooper();
		abs.getSupportFragmentManager().executePendingTransactions();
		Fragment shown = abs.getSupportFragmentManager().findFragmentById(android.R.id.content);
		shown.getView().findViewById(R.id.btn_Copy).performClick();
		return shown;
	}

	@Test
	public void restoreBringsBackTheBackedUpList() {
		save("Amy:111", 1);
		save("Bob:222", 0);
		BackupRestoreABS abs = Robolectric.setupActivity(BackupRestoreABS.class);
		// Restoring before any backup shows restore_none and copies nothing.
		tapTab(abs, 1);
		assertEquals(toast(R.string.restore_none), ShadowToast.getTextOfLatestToast());
		tapTab(abs, 0);
		assertEquals(toast(R.string.backup_done), ShadowToast.getTextOfLatestToast());
		sDB.open();
		// Bob is removed after the backup, so the restore has a row to bring back.
		sDB.deleteRows("tblBlackList", "contact=?", new String[] { "222" });
		sDB.close();

		assertTrue(tapTab(abs, 1) instanceof RestoreFragment);
		assertEquals(toast(R.string.restore_done), ShadowToast.getTextOfLatestToast());
		// A fresh list screen shows the rows of the restored file.
		assertEquals(List.of("Amy", "Bob"),
				listed(Robolectric.setupActivity(BlackListActivity.class)));
	}
}
