/*
 * Represents a named location as the set of access points seen there. It is stored as a loc row
 * plus one link row per access point. makeNewWith writes a new location and its links, and
 * getFromDB reads every location back with its access point list.
 */
package Model;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import tool.ZoneDatabase;

public final class Location {

	private final List<AccessPoint> apList;
	private final String name;
	private final int id;
	private Location(int _id, String _name, List<AccessPoint> _aplst) {
		apList = _aplst;
		name = _name;
		id = _id;
	}

	public static Location makeNewWith(SQLiteOpenHelper db,String name,List<AccessPoint> _aplst) {
		ZoneDatabase.exec(db, "INSERT INTO loc (name) VALUES ('" + name.toLowerCase().replace("'", "''") + "');");
		Cursor tmp = ZoneDatabase.query(db, "SELECT last_insert_rowid();");
		tmp.moveToFirst();
		int id = tmp.getInt(0);
		tmp.close();
		// Sorts the caller's list in place, weakest signal first, before the links are written.
		Collections.sort(_aplst);
		for (AccessPoint ap : _aplst) 
			ZoneDatabase.exec(db, "INSERT INTO link (lvl,fk_ap, fk_loc) VALUES ('" + ap.level() + "','" + ap.id() + "','" + id + "');"); 
		return new Location(id,name,_aplst);
	}
	
	public static List<Location> getFromDB(SQLiteOpenHelper db) {
		List<Location> lst = new LinkedList<Location>();
		Cursor cur = ZoneDatabase.query(db, "SELECT id,name FROM loc;");
		for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
			// One extra query per location loads its access points.
			List<AccessPoint> aplst = AccessPoint.getFromDBByLocID(db, cur.getInt(0));
			lst.add(new Location(cur.getInt(0),cur.getString(1),aplst));
		}
		cur.close();
		return lst;
	}
	@Override
	public String toString() {
		return name;
	}
}
