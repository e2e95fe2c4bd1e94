/*
 * Keeps the latest Wi-Fi scan results: the constructor turns Wi-Fi on, starts one scan and
 * registers a receiver that replaces the list whenever results are announced.
 */
package tool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.LinkedList;
import java.util.List;

public final class ZoneRadar {
	
	private final WifiManager _wifi;
	private List<ScanResult> _lst;
	private BroadcastReceiver _receiver;
	
	public ZoneRadar(Context context) {
		_wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		// Until the first results arrive, getLst returns this empty list.
		_lst = new LinkedList<ScanResult>();
		IntentFilter i = new IntentFilter();
		i.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		context.registerReceiver(_receiver = new BroadcastReceiver(){
			@Override
			public void onReceive(Context c, Intent i) {
				// Replaces the reference instead of filling the old list, so a caller keeps the
				// list it already obtained.
				_lst = _wifi.getScanResults();
			}}, i);
		_wifi.setWifiEnabled(true);
		_wifi.startScan();
	}
	public List<ScanResult> getLst() {return _lst;}	
	// Unregisters the scan receiver from the context that built this radar.
	public void stop(Context context) {context.unregisterReceiver(_receiver);}
}
