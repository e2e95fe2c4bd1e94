/*
 * Form for saving a new location: a name field, a submit button and one checkbox per access point
 * from the current scan. The button is enabled only while the name is valid. Submitting stores the
 * location with the checked access points and swaps in the list of all locations.
 */
package view;

import Model.AccessPoint;
import Model.Location;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

import tool.Swap;
import tool.ZoneRadar;

public final class AddLocationForm extends LinearLayout implements View.OnClickListener, TextWatcher {
	
	private final SQLiteOpenHelper db;
	private final ZoneRadar radar;
	private final List<ApCheckBox> _aplst;
	private final EditText name;
	private final Button ok;
	private final Swap swap;
	
	public AddLocationForm(Context context, SQLiteOpenHelper _db, ZoneRadar _radar, Swap _swap) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
	
		name = new EditText(context);
		name.addTextChangedListener(this);
		name.setLines(1);
		name.requestFocus();
		addView(name);
		
		ok = new Button(context);
		ok.setText("Submit");
		ok.setEnabled(false);
		ok.setOnClickListener(this);
		addView(ok);
		
		_aplst = new LinkedList<ApCheckBox>();
		// Building the form runs getFromRadar, so any newly seen bssid is already stored in ap
		// before submit.
		for (AccessPoint ap : AccessPoint.getFromRadar(_db, _radar)) {
			ApCheckBox tmp = new ApCheckBox(context,ap);
			_aplst.add(tmp);
			addView(tmp);
		}
		db = _db;
		radar = _radar;
		swap = _swap;
	}
	@Override
	public void afterTextChanged(Editable arg0) {
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Allows 3 to 16 lowercase ASCII letters: kitchen enables the button, while ab or Kitchen
		// disables it.
		ok.setEnabled(Pattern.matches("^[a-z]{3,16}$", s.toString()));
	}
	@Override
	public void onClick(View v) {
		List<AccessPoint> selected = new LinkedList<AccessPoint>();
		for(ApCheckBox apcb : _aplst)
			if (apcb.isChecked())
				selected.add(apcb.getAp());
		// The link rows keep each access point's level from the scan that built the form.
		Location.makeNewWith(db, name.getText().toString(), selected);	
		swap.swap(new LstView(getContext(), Location.getFromDB(db)));
	}
	
}
