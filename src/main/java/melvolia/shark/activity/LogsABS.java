/*
 * Adds nothing of its own to SherlockFragmentActivity and declares no members.
 */
package melvolia.shark.activity;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class LogsABS extends SherlockFragmentActivity {
}
