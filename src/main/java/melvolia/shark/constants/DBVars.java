package melvolia.shark.constants;

/**
 * The app's database: its file name, version and the black list table.
 */
public interface DBVars {
	String DB_NAME = "shark.db";
	int DB_VERSION = 1;
	String CREATE_BLACKLIST = "CREATE TABLE tblBlackList (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ "name TEXT, contact TEXT, type TEXT)";
}
