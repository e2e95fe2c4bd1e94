package tool;

import android.view.View;

/**
 * Lets views replace the visible content without holding the Activity type.
 */
public interface Swap { // implemented usually inside Activity
	public void swap(View v); // for swapping view
}
