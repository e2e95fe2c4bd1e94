/*
 * A checkbox labelled with an access point's text form that carries the access point for reading
 * back once checked.
 */
package view;

import Model.AccessPoint;

import android.content.Context;
import android.widget.CheckBox;

public final class ApCheckBox extends CheckBox  {
	private AccessPoint _ap;
	
	public ApCheckBox(Context context, AccessPoint ap) {
		super(context);
		_ap = ap;
		setText(ap.toString());
		// Access points above -80 dBm start checked.
		if (ap.level() > -80)
			setChecked(true);
	}
	
	public AccessPoint getAp() {
		return _ap;
	}
}
