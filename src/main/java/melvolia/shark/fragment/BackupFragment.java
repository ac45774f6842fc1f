/*
 * One button copies a file and toasts the result: the click resolves the database and a fixed
 * backup file, calls copy(), and shows the string that copy() returns or the failure text.
 * RestoreFragment reuses this by changing layout and overriding copy().
 */
package melvolia.shark.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

import manager.melvolia.free.R;

import melvolia.shark.constants.DBVars;
import melvolia.shark.utils.MyToast;

/**
 * Copies the app's database to a backup file in the app's external files folder.
 */
public class BackupFragment extends Fragment implements DBVars {
	/**
	 * This is read in onCreateView, so a subclass sets it in an instance initializer.
	 */
	int layout = R.layout.fragment_backup;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(layout, container, false);
		v.findViewById(R.id.btn_Copy).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MyToast mt = new MyToast(getActivity());
				File backup = new File(getActivity().getExternalFilesDir(null), "shark_backup.db");
				try {
					mt.tempToast(getString(copy(getActivity().getDatabasePath(DB_NAME), backup)));
				} catch (IOException e) {
					// The exception message is appended straight after the copy_failed text.
					mt.tempToast(getString(R.string.copy_failed) + e.getMessage());
				}
			}
		});
		return v;
	}

	int copy(File db, File backup) throws IOException {
		copyFile(db, backup);
		return R.string.backup_done;
	}

	/**
	 * Opening the source first means a missing source throws before the target is truncated; the
	 * finally blocks close both channels.
	 */
	static void copyFile(File from, File to) throws IOException {
		FileChannel in = new FileInputStream(from).getChannel();
		try {
			FileChannel out = new FileOutputStream(to).getChannel();
			try {
				out.transferFrom(in, 0, in.size());
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
