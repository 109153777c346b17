package app.util2;

import com.mirovex.app.mediaconverter.R;

public abstract class LayoutIds {
	/**
	 * Layout inflated as the body of the storage access dialog.
	 */
	public static int dialogLayout = R.layout.title_dialog;
}
