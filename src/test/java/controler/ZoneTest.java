/*
 * Robolectric tests that start the Zone activity, feed it fake Wi-Fi scans, click its menu items,
 * and check both the rows on screen and the rows in its database. A fake scan is set on the shadow
 * WifiManager and then announced by broadcast. The menu items read what the scans stored, so each
 * test scans before it clicks. Screen text comes from the first group inside the activity's scroll
 * container. Database rows are read with ZoneDatabase.query on the activity's own db.
 */
package controler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Model.AccessPoint;
import Model.Location;

import android.content.Intent;
import android.database.Cursor;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import boring.Observer;

import com.example.zone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import tool.ZoneDatabase;

import view.AddLocationForm;
import view.ApSelector;

/**
 * Starts controler.Zone as the launcher does and drives its menu as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneTest {

	private Zone zone;

	/**
	 * Each test gets a freshly created activity, so no scans or rows carry over between tests.
	 */
	@Before
	public void start() {
		zone = Robolectric.buildActivity(Zone.class).setup().get();
	}

	/**
	 * Arguments come in triples of BSSID, level and SSID. A count that is not a multiple of three
	 * throws ArrayIndexOutOfBoundsException on parseInt or on the SSID. With no arguments, the
	 * scan result is empty.
	 */
	private void scan(String... apLevelName) {
		List<ScanResult> results = new ArrayList<ScanResult>();
		for (int i = 0; i < apLevelName.length; i += 3) {
			ScanResult r = new ScanResult();
			r.BSSID = apLevelName[i];
			r.level = Integer.parseInt(apLevelName[i + 1]);
			r.SSID = apLevelName[i + 2];
			results.add(r);
		}
		shadowOf(zone.getSystemService(WifiManager.class)).setScanResults(results);
		zone.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		// Running the main looper delivers the broadcast, so the receiver has handled the scan
		// before this method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ViewGroup shown() {
		// This assumes the layout content → scroll container → displayed group. Any other layout
		// gives a ClassCastException or null here.
		ViewGroup scroll = (ViewGroup) ((ViewGroup) zone.findViewById(android.R.id.content)).getChildAt(0);
		return (ViewGroup) scroll.getChildAt(0);
	}

	private List<String> lines(int menuItem) {
		shadowOf(zone).clickMenuItem(menuItem);
		List<String> lst = new ArrayList<String>();
		ViewGroup v = shown();
		for (int i = 0; i < v.getChildCount(); i++)
			lst.add(((TextView) v.getChildAt(i)).getText().toString());
		return lst;
	}

	/**
	 * Only the first column is kept, read as a string. The cursor is closed so repeated queries
	 * don't leak it.
	 */
	private List<String> column(String sql) {
		List<String> lst = new ArrayList<String>();
		Cursor cur = ZoneDatabase.query(zone.db, sql);
		while (cur.moveToNext())
			lst.add(cur.getString(0));
		cur.close();
		return lst;
	}

	@Test
	public void startOpensDatabaseTurnsWifiOnAndFillsMenu() {
		assertEquals("zone", zone.db.getDatabaseName());
		assertEquals(Arrays.asList("ap", "link", "loc"), column("SELECT name FROM sqlite_master WHERE type='table' AND name<>'android_metadata' ORDER BY name;"));
		assertTrue(zone.getSystemService(WifiManager.class).isWifiEnabled());
		Menu menu = new RoboMenu(zone);
		assertTrue(zone.onCreateOptionsMenu(menu));
		assertEquals(4, menu.size());
		for (int id : new int[] {R.id.APlst, R.id.scan, R.id.addLoc, R.id.LocLst})
			assertTrue(menu.findItem(id).getTitle().length() > 0);
	}

	@Test
	public void scanListsLastScanByLevelAndStoresEachBssidOnce() {
		scan("aa:aa", "-40", "home", "b'b", "-70", "cafe");
		lines(R.id.scan);
		// aa:aa and b'b are already stored, so only cc:cc is new. The list holds the last scan in
		// ascending level order: -90, -60, -50. Each row starts with the stored id: 3, 2, 1. The
		// apostrophe in b'b has to pass through the SQL unharmed.
		scan("aa:aa", "-50", "home", "b'b", "-60", "cafe", "cc:cc", "-90", "far");
		assertEquals(Arrays.asList("3[-90db] cc:cc far", "2[-60db] b'b cafe", "1[-50db] aa:aa home"), lines(R.id.scan));
		assertEquals(Arrays.asList("aa:aa", "b'b", "cc:cc"), column("SELECT bssid FROM ap ORDER BY bssid;"));
	}

	@Test
	public void accessPointsListsStoredOnes() {
		scan("aa:aa", "-40", "home");
		lines(R.id.scan);
		scan();
		// The last scan was empty, so the row shows 0db and an empty SSID after the BSSID.
		assertEquals(Arrays.asList("1[0db] aa:aa "), lines(R.id.APlst));
	}

	@Test
	public void addLocationSubmitsOnlyAValidNameWithTheCheckedBoxes() {
		scan("aa:aa", "-40", "home", "bb:bb", "-85", "cafe");
		shadowOf(zone).clickMenuItem(R.id.addLoc);
		AddLocationForm form = (AddLocationForm) shown();
		EditText name = (EditText) form.getChildAt(0);
		Button submit = (Button) form.getChildAt(1);
		assertEquals(4, form.getChildCount());
		// Submit stays disabled for a capital letter, for two letters and for seventeen letters.
		for (String bad : new String[] {"Kitchen", "ab", "abcdefghijklmnopq"}) {
			name.setText(bad);
			assertFalse(bad, submit.isEnabled());
		}
		name.setText("kitchen");
		assertTrue(submit.isEnabled());
		submit.performClick();
		assertEquals(Arrays.asList("kitchen"), column("SELECT name FROM loc;"));
		// Only aa:aa is linked, with its level of -40. The -85 entry is left out.
		assertEquals(Arrays.asList("-40"), column("SELECT lvl FROM link;"));
		assertEquals(Arrays.asList("aa:aa"), column("SELECT ap.bssid FROM ap,link,loc WHERE link.fk_ap=ap.id AND link.fk_loc=loc.id;"));
	}

	@Test
	public void locationsListsStoredNames() {
		Location.makeNewWith(zone.db, "Office", new LinkedList<AccessPoint>());
		// The name was stored with a capital letter and comes back in lowercase.
		assertEquals(Arrays.asList("office"), lines(R.id.LocLst));
	}

	@Test
	public void pokeThroughObserverShowsItsToast() {
		((Observer) zone).poke(null);
		assertEquals("B==D", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void apSelectorChecksTheFirstThree() {
		// Four access points with empty SSIDs and levels from -10 down to -40. The assertion
		// checks that only positions 0, 1 and 2 are checked.
		scan("a", "-10", "", "b", "-20", "", "c", "-30", "", "d", "-40", "");
		ListView lv = ApSelector.factory(zone, AccessPoint.getFromRadar(zone.db, zone.radar));
		assertEquals(ListView.CHOICE_MODE_MULTIPLE, lv.getChoiceMode());
		assertEquals(4, lv.getAdapter().getCount());
		for (int i = 0; i < 4; i++)
			assertEquals(i < 3, ((CheckBox) lv.getAdapter().getView(i, null, lv)).isChecked());
	}
}
