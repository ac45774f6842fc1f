/*
 * Dialog for adding or updating a blacklist entry. The user either types a number or picks one
 * through ContactDetailActivity, whose result fills the field as name:number with dashes and
 * spaces removed. Save parses the field into contact_name and contact_phone, reads the block type
 * from the checked radio button's position, writes the row to tblBlackList and closes.
 * BlackListActivity picks up the change when it resumes.
 */
package melvolia.shark.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import manager.melvolia.free.BaseActivity;
import manager.melvolia.free.R;

import melvolia.shark.constants.DBVars;
import melvolia.shark.contactpicker.ContactDetailActivity;
import melvolia.shark.db.SharkDB;
import melvolia.shark.utils.MyLog;

public class BlackListDialogActivity extends BaseActivity implements DBVars {
	private static final int GET_PHONE_NUMBER = 5001;
	Button btnAdd, btnSave, btnCancel;
	EditText et_Contact;
	RadioGroup rgType;

	SharkDB sDB = new SharkDB(this);
	String TAG = "BlackListDialog";
	MyLog ml = new MyLog(TAG, true);
	/**
	 * Set either by the contact picker result or by parsing the field; Save always parses the
	 * field before calling save, so the field text decides what is stored.
	 */
	String contact_name, contact_phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_block_dialog);
		
		tvHeaderTitle = (TextView) findViewById(R.id.tv_Title);
		tvHeaderTitle.setText(R.string.block_dialog_title);
		
		btnAdd = (Button) findViewById(R.id.btnAdd);
		btnSave = (Button) findViewById(R.id.btnSave);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		et_Contact = (EditText) findViewById(R.id.et_Contact);
		rgType = (RadioGroup) findViewById(R.id.rg_Type);

		btnAdd.setOnClickListener(listener);
		btnSave.setOnClickListener(listener);
		btnCancel.setOnClickListener(listener);
	}

	View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnAdd: {
				startActivityForResult(new Intent(BlackListDialogActivity.this,
						ContactDetailActivity.class), GET_PHONE_NUMBER);


				break;
			}
			case R.id.btnSave: {
				if (!et_Contact.getText().toString().equals("")) {
					
					String data = et_Contact.getText().toString();

					// Entry is either "name:number" or a bare number
					if (data.indexOf(':') != -1) {

						// A limit of -1 keeps trailing empty parts; for example, "Ann:" gives name
						// "Ann" and an empty phone. Only the first two parts are used, so "a:1:2"
						// stores phone "1".
						String[] details = data.split(":", -1);
						contact_phone = details[1];
						contact_name = details[0];
					} else {
						contact_phone = data;
						contact_name = "Unknown";
					}

					save();
					finish();
				} else
					Toast.makeText(BlackListDialogActivity.this,
							R.string.toast_empty_contact, Toast.LENGTH_LONG)
							.show();
				break;
			}
			case R.id.btnCancel: {
				finish();
				break;
			}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {

			contact_name = (String) data.getExtras().get("contact_name");
			contact_phone = (String) data.getExtras().get("contact_number");
			
			// For example, "555-12 34" becomes "5551234".
			contact_phone = contact_phone.replaceAll("-", "");
			contact_phone = contact_phone.replaceAll(" ", "");
			
			switch (requestCode) {
			case GET_PHONE_NUMBER:
				// save reads this field text, so the user can still edit the picked entry before
				// saving.
				et_Contact.setText(contact_name + ":" + contact_phone);
				break;
			}
		}
	}

	public void save() {
		int radioButtonID = rgType.getCheckedRadioButtonId();
		View radioButton = rgType.findViewById(radioButtonID);

		// indexOfChild gives the button's position in the group: 0 maps to sms, 1 to call, and
		// anything else, including -1 when nothing is checked, maps to call_sms.
		int idx = rgType.indexOfChild(radioButton);

		String type;

		if (idx == 0)
			type = "sms";
		else if (idx == 1)
			type = "call";
		else
			type = "call_sms";

		ContentValues values = new ContentValues();
		values.put("name", contact_name);
		values.put("contact", contact_phone);
		values.put("type", type);

		try {
			sDB.open();
			// The lookup is by contact only, so a number already listed with another type gets the
			// new type and name rather than a second row.
			Cursor cursor = sDB.selectRows("tblBlackList", null,
					"contact=?", new String[] { contact_phone }, null);

			// Update an existing entry for this number, otherwise insert a new one
			if (cursor != null) {
				if (cursor.moveToNext())
					sDB.update("tblBlackList", values, "contact=?",
							new String[] { contact_phone });
				else {
					long id = sDB.insertRows(values, "tblBlackList");
					ml.iLog("inserted row id: " + id);
				}
				cursor.close();
			}
		} catch (Exception e) {
			ml.eLog("Exception: " + e.getMessage());
		} finally {
			sDB.close();
		}
	}
}
