/*
 * Holds the drawable resource id shown as the access dialog's icon.
 */
package app.util2;

import com.mirovex.app.mediaconverter.R;

public abstract class DrawableIds {
	public static int icon = R.drawable.ic_launcher;
}
