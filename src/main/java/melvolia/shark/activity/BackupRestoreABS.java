/*
 * Hosts backup and restore as two action bar tabs, with the title and home icon hidden. Both tabs
 * use the same listener class. On selection it replaces the activity's content area with a new
 * BackupFragment or RestoreFragment by tab position. Unselect and reselect do nothing.
 */
package melvolia.shark.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;

import melvolia.shark.fragment.BackupFragment;
import melvolia.shark.fragment.RestoreFragment;

public class BackupRestoreABS extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActionBar bar = getSupportActionBar();
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowHomeEnabled(false);
		bar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		ActionBar.Tab tab_backup = bar.newTab(), tab_restore = bar.newTab();

		tab_backup.setText("Backup");
		tab_restore.setText("Restore");

		tab_backup.setTabListener(new MyTabListener());
		tab_restore.setTabListener(new MyTabListener());

		bar.addTab(tab_backup);
		bar.addTab(tab_restore);
		
	}

	private class MyTabListener implements ActionBar.TabListener {
		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

			// Positions follow the addTab order: 0 is Backup and 1 is Restore. A fresh fragment is
			// created on each selection, so fragment state is not kept across tab switches.
			switch (tab.getPosition()) {
			case 0:
				ft.replace(android.R.id.content, new BackupFragment());
				break;

			case 1:
				ft.replace(android.R.id.content, new RestoreFragment());
				break;
			}

		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	}
}
