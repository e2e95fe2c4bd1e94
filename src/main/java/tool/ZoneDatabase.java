/*
 * Creates the zone SQLite database with three tables: ap for bssids, loc for location names and
 * link joining them with a signal level. Two helpers run raw SQL against it.
 */
package tool;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ZoneDatabase {
	static private String _createAP = "CREATE TABLE ap (id INTEGER PRIMARY KEY, bssid VARCHAR);";
	static private String _createLoc = "CREATE TABLE loc (id INTEGER PRIMARY KEY, name VARCHAR);";
	static private String _createLink = "CREATE TABLE link (lvl FLOAT, id INTEGER AUTO_INCREMENT, fk_ap INT, fk_loc INT, FOREIGN KEY (fk_ap) REFERENCES ap(id), FOREIGN KEY (fk_loc) REFERENCES loc(id));";
	static private String _dropLink = "DROP TABLE IF EXISTS link;";
	static private String _dropLoc = "DROP TABLE IF EXISTS loc;";
	static private String _dropAP = "DROP TABLE IF EXISTS ap;";
	
	private ZoneDatabase() {} // prevents instanciation
	
	public static SQLiteOpenHelper openDB(Context context) {
		return new SQLiteOpenHelper(context,"zone",null,1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(_createAP);
				db.execSQL(_createLoc);
				db.execSQL(_createLink);
			}
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Link is dropped before loc and ap because it references both; every table is
				// then recreated empty, so an upgrade discards stored data.
				db.execSQL(_dropLink);
				db.execSQL(_dropLoc);
				db.execSQL(_dropAP);
				onCreate(db);
			}};
		
	}
	
	/**
	 * Returns an open cursor; callers must close it, as the model classes do.
	 */
	public static Cursor query(SQLiteOpenHelper openHelper, String sql) {
		return openHelper.getReadableDatabase().rawQuery(sql, null);
	}
	public static void exec(SQLiteOpenHelper openHelper, String sql) {
		openHelper.getWritableDatabase().execSQL(sql);
	}
}
