/*
 * Holds one SQLiteOpenHelper and its writable database: open() must come before any data method,
 * since they all use db directly, and close() ends the session.
 */
package melvolia.shark.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import melvolia.shark.constants.DBVars;

/**
 * Opens the app's database. Screens build it in a field initializer, so the context is used only
 * from open() on.
 */
public class SharkDB implements DBVars {
	Context context;
	SQLiteOpenHelper helper;
	SQLiteDatabase db;

	public SharkDB(Context context) {
		this.context = context;
	}

	public void open() {
		if (helper == null)
			helper = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
				@Override
				public void onCreate(SQLiteDatabase db) {
					// Runs only when the database file doesn't exist yet.
					db.execSQL(CREATE_BLACKLIST);
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				}
			};
		// Until this runs, db is null and every data method throws NullPointerException.
		db = helper.getWritableDatabase();
	}

	public void close() {
		// Closing before any open() does nothing; a later open() reopens through the same helper.
		if (helper != null)
			helper.close();
	}

	public Cursor selectRows(String table, String[] columns, String selection,
			String[] args, String orderBy) {
		return db.query(table, columns, selection, args, null, null, orderBy);
	}

	public long insertRows(ContentValues values, String table) {
		// Returns the new row id, or -1 on failure.
		return db.insert(table, null, values);
	}

	public int update(String table, ContentValues values, String where, String[] args) {
		return db.update(table, values, where, args);
	}

	public int deleteRows(String table, String where, String[] args) {
		return db.delete(table, where, args);
	}
}
