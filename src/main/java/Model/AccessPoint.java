/*
 * Models a scanned Wi-Fi access point and keeps the ap table in step with it. Scan results from
 * the radar pass through found, which looks up or inserts the bssid row and pairs its id with the
 * live signal level and network name. Access points read back from the database carry level 0 and
 * an empty name, since the ap table stores only id and bssid. Ordering compares signal levels.
 */
package Model;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.wifi.ScanResult;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import tool.ZoneDatabase;
import tool.ZoneRadar;

public final class AccessPoint implements Comparable<AccessPoint>{
	
	final int _id;
	final String _bssid;
	final int _level;
	final String _name;
	private AccessPoint(int id, String bssid, int level, String name) {
		_id = id;
		_bssid = bssid;
		_level = level;
		_name = name;
	}

	/**
	 * Ensures the ap table holds a row for this bssid: the insert runs only when the lookup finds
	 * none. Single quotes are doubled so they stay inside the SQL literal. The returned access
	 * point carries the id of that row.
	 */
	public static AccessPoint found(SQLiteOpenHelper db,String bssid, int level, String name) {
		Cursor tmp = ZoneDatabase.query(db, "SELECT id FROM ap WHERE bssid='" + bssid.replace("'", "''") + "';" );
		if (tmp.getCount()==0) {
			ZoneDatabase.exec(db, "INSERT INTO ap (bssid) VALUES ('" + bssid.replace("'", "''") + "');");
			tmp.close();
			// Reads back the id SQLite gave the row just inserted, so no other insert may run in
			// between.
			tmp = ZoneDatabase.query(db, "SELECT last_insert_rowid();");
		}
		tmp.moveToFirst();
		int id = tmp.getInt(0);
		tmp.close();
		return new AccessPoint(id,bssid,level,name);
	}
	

	public static List<AccessPoint> getFromDB(SQLiteOpenHelper db) {
		List<AccessPoint> lst = new LinkedList<AccessPoint>();
		Cursor cur = ZoneDatabase.query(db, "SELECT id,bssid FROM ap;");
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) 
			lst.add(new AccessPoint(cur.getInt(0), cur.getString(1), 0, ""));
		cur.close();
		return lst;
	}
	
	public static List<AccessPoint> getFromDBByLocID(SQLiteOpenHelper db, int locid) {
		List<AccessPoint> lst = new LinkedList<AccessPoint>();
		Cursor cur = ZoneDatabase.query(db,
				  "SELECT ap.id,ap.bssid "
				+ "FROM ap,link "
				+ "WHERE link.fk_ap=ap.id AND link.fk_loc='" + locid + "';");
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) 
			lst.add(new AccessPoint(cur.getInt(0), cur.getString(1), 0, ""));	
		cur.close();
		return lst;
	}
	
	
	public static List<AccessPoint> getFromRadar(SQLiteOpenHelper db, ZoneRadar radar) {
		List<AccessPoint> lst = new LinkedList<AccessPoint>();
		for (ScanResult rs : radar.getLst())
			lst.add(found(db, rs.BSSID, rs.level, rs.SSID)); // for each ap : found or create
		// Ascending order puts the weakest signal first: levels -40 and -70 give -40 - (-70) = 30,
		// so -70 sorts before -40.
		Collections.sort(lst); // sorting by level
		return lst;
	}
	public int    id   () {return _id   ;}
	public int    level() {return _level;}
	public String mac  () {return _bssid;}
	public String name () {return _name ;}
	@Override
	public String toString() {
		return id() + "[" + level() + "db] " +  mac() +  " " + name();
	}
	@Override
	public int compareTo(AccessPoint another) {
		return level() - another.level();
	}	
}
