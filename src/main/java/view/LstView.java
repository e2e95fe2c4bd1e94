/*
 * Shows any list as a vertical column of text views, one per element's toString.
 */
package view;

import android.content.Context;
import android.widget.LinearLayout;

import java.util.List;

public class LstView extends LinearLayout {
	public LstView(Context context, List lst) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		for (Object obj : lst)
			addView(new TxtView(context, obj.toString()));
	}	
}
