/*
 * A TextView whose text is set once when it is built.
 */
package view;

import android.content.Context;
import android.widget.TextView;

public class TxtView extends TextView {
	public TxtView(Context context,String txt) {
		super(context);
		setText(txt);
	}
}
