/*
 * Lists blacklisted contacts from tblBlackList and lets the user add entries, remove them and
 * block unknown numbers. The list reloads from the database in onResume, so entries added in
 * BlackListDialogActivity appear on return. A checkbox writes three block_unknown flags to the
 * call_auto_reply preferences. A long-press context menu deletes the chosen entry by contact and
 * type, then reloads the list. onStart and onStop bracket a Flurry session.
 */
package melvolia.shark.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import manager.melvolia.free.BaseActivity;
import manager.melvolia.free.R;

import melvolia.shark.adapter.BlackListBaseAdapter;
import melvolia.shark.constants.DBVars;
import melvolia.shark.db.SharkDB;
import melvolia.shark.utils.BlackListData;
import melvolia.shark.utils.MyLog;
import melvolia.shark.utils.MyToast;

public class BlackListActivity extends BaseActivity implements DBVars {
	String TAG = "BlackListActivity";
	MyLog ml = new MyLog(TAG, true);
	MyToast mt = new MyToast(this);
	Button btnAdd;
	ListView lvBlackList;
	CheckBox cb_BlockUnknown;

	SharedPreferences pref;
	SharkDB sDB = new SharkDB(this);

	/**
	 * Backing list for the adapter; updateListView clears and refills it, then wraps it in a new
	 * adapter.
	 */
	ArrayList<BlackListData> bld = new ArrayList<BlackListData>();
	BlackListBaseAdapter mBlackListAdapter;

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, getResources().getString(
				R.string.API_KEY));
		FlurryAgent.onPageView();
		FlurryAgent.logEvent(TAG, true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blocker);

		tvHeaderTitle = (TextView) findViewById(R.id.tv_Title);
		tvHeaderTitle.setText(R.string.black_list);

		btnAdd = (Button) findViewById(R.id.btn_SelectContact);
		lvBlackList = (ListView) findViewById(R.id.lv_BlackList);
		cb_BlockUnknown = (CheckBox) findViewById(R.id.cb_BlockUnknown);

		// A named preference file, separate from the default preferences read in
		// MainOptionActivity, holds all three block flags.
		pref = getSharedPreferences("call_auto_reply", MODE_PRIVATE);

		boolean checked = pref.getBoolean("block_unknown", false);
		// setChecked runs before setListeners, so restoring the saved state does not trigger a
		// write back.
		cb_BlockUnknown.setChecked(checked);
		setListeners();
		initAds();
	}

	@Override
	protected void onResume() {
		ml.iLog("onResume");
		updateListView();
		super.onResume();
	}

	private void updateListView() {
		bld.clear();
		sDB.open();
		Cursor cur = sDB.selectRows("tblBlackList", null, null, null, "name");
		if (cur != null)
			if (cur.isBeforeFirst()) {

				while (cur.moveToNext()) {
					BlackListData data = new BlackListData();

					data.setName(cur.getString(cur.getColumnIndex("name")));
					data.setContact(cur.getString(cur.getColumnIndex("contact")));
					data.setType(cur.getString(cur.getColumnIndex("type")));

					ml.iLog(data.getName() + " " + data.getContact() + " "
							+ data.getType());
					bld.add(data);
				}
				
				cur.close();
			}

		// A new adapter is built over bld each time, so mBlackListAdapter always refers to the
		// list being shown.
		lvBlackList = (ListView) findViewById(R.id.lv_BlackList);
		mBlackListAdapter = new BlackListBaseAdapter(this, bld);
		lvBlackList.setAdapter(mBlackListAdapter);

		sDB.close();
	}

	private void setListeners() {
		cb_BlockUnknown
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(final CompoundButton buttonView,
							final boolean isChecked) {
						SharedPreferences.Editor editor = pref.edit();
						// One checkbox sets the general flag and the separate call and SMS flags
						// to the same value.
						editor.putBoolean("block_unknown", isChecked).putBoolean(
								"block_unknown_call", isChecked).putBoolean(
								"block_unknown_sms", isChecked);
						ml.iLog("isChecked: " + isChecked);

						editor.commit();
					}
				});

		btnAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(BlackListActivity.this,
						BlackListDialogActivity.class));
			}
		});

		// Long-pressing a list row opens the call_blocker menu built in onCreateContextMenu.
		registerForContextMenu(lvBlackList);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.call_blocker, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case R.id.action_delete: {

			BlackListData data = mBlackListAdapter.getItem(info.position);
			String contact = data.getContact();
			String name = data.getName();
			String type = data.getType();
			sDB.open();
			// Deletes by contact and type together, so only a row matching both is removed; val
			// counts the deleted rows and is 0 when none matched.
			int val = sDB.deleteRows("tblBlackList", "contact=? and type=?",
					new String[] { contact, type });

			if (val > 0) {
				mt.tempToast(name + " (" + contact
						+ ") removed from blacklist.");
				// The list reloads only after a successful delete, so the removed row disappears
				// from view.
				updateListView();
			} else
				mt.tempToast(name + " (" + contact + ") not removed.");
			sDB.close();
			break;
		}
		}
		return super.onContextItemSelected(item);
	}
}
