/*
 * Main activity: it opens the database and starts a Wi-Fi radar when created. Each menu entry
 * builds a view from stored or freshly scanned data and shows it through swap. The radar's
 * receiver is unregistered in onDestroy, so radar must have been built in onCreate first.
 */
package controler;

import Model.AccessPoint;
import Model.Location;

import android.app.Activity;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import boring.Observer;

import com.example.zone.R;

import tool.Swap;
import tool.ZoneDatabase;
import tool.ZoneRadar;

import view.AddLocationForm;
import view.LstView;

public class Zone extends Activity implements Swap, Observer {


	SQLiteOpenHelper db;
	ZoneRadar radar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zone);
		db = ZoneDatabase.openDB(this);
		radar = new ZoneRadar(this);
	}
	
	@Override
	protected void onDestroy() {
		radar.stop(this);
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.zone, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    boolean r;
		switch (item.getItemId()) {
	        case R.id.APlst:
	        	r = true;
	        	swap(new LstView(this, AccessPoint.getFromDB(db)));
	        	break;
	        case R.id.scan:
	        	r = true;
	        	// Scanning here also inserts any unseen bssid into the ap table, through
	        	// AccessPoint.found.
	        	swap(new LstView(this, AccessPoint.getFromRadar(db, radar)));
	        	break;
	        case R.id.addLoc:
	        	r = true;
	        	// The form gets this activity as its Swap, so after submit it replaces the screen
	        	// with the location list.
	        	swap(new AddLocationForm(this,db,radar,this));
	        	break;
	        case R.id.LocLst:
	        	r = true;
	        	swap(new LstView(this, Location.getFromDB(db)));
	        	break;    	
	            
	        default:
	            r = super.onOptionsItemSelected(item);
	            break;
	    }
	    return r;
	}
	// callbacks
	public void swap(View v) { //implements Swap
		// Wrapping in a ScrollView lets long lists scroll; each call replaces the whole content
		// view.
		ScrollView sv = new ScrollView(this);
		sv.addView(v);
		setContentView(sv);
	}
	public Object container() {return null;}//implements Observer
	public Boolean ready(){return null;}//implements Observer
	private void update(SQLiteOpenHelper db, ZoneRadar radar) {
		swap(new LstView(this, AccessPoint.getFromRadar(db, radar)));
	}
	public void poke(Object par0) {//implements Observer
		Toast.makeText(this, "B==D" , 100).show();
	}
} // Activity
