package melvolia.shark.fragment;

import java.io.File;
import java.io.IOException;

import manager.melvolia.free.R;

/**
 * Copies the backup file back over the app's database.
 */
public class RestoreFragment extends BackupFragment {
	{
		layout = R.layout.fragment_restore;
	}

	@Override
	int copy(File db, File backup) throws IOException {
		if (!backup.exists())
			return R.string.restore_none;
		copyFile(backup, db);
		return R.string.restore_done;
	}
}
