/*
 * List adapter that shows access points as checkboxes in a multi-choice ListView built by factory.
 */
package view;

import Model.AccessPoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

import java.util.LinkedList;
import java.util.List;

public final class ApSelector extends ArrayAdapter<AccessPoint> {

   private Context _context;
   private List<AccessPoint> _list;
   private List<CheckBox> _cblst;
   
   public ApSelector(Context context, int textViewResourceId, List<AccessPoint> allAp) {
      super(context, textViewResourceId, allAp);
      _context = context;
      _list = allAp;
      _cblst = new LinkedList<CheckBox>();
      // All checkboxes are built up front, one per list item, with the first three checked.
      for (int position = 0; position < allAp.size() ; ++position) {
    	  CheckBox cb = new CheckBox(_context);
    	  cb.setText(_list.get(position).toString());
    	  if (position < 3) cb.setChecked(true);
    	  _cblst.add(cb);
      }
   }
   
   public View getView(int position, View convertView, ViewGroup parent) {
      // Returns the prebuilt box for the position and ignores convertView, so each row keeps its
      // own checked state.
      return _cblst.get(position);
   }
   public static ListView factory(Context context,List<AccessPoint> lst) {		
		ListView lstview= new ListView(context);
		// A resource id of 0 is passed because getView never inflates a layout.
		lstview.setAdapter(new ApSelector(context, 0, lst));
		lstview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		lstview.setSelector(android.R.color.holo_blue_dark);
		lstview.setFocusable(true);
		return lstview;
	}
}
