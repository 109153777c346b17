/*
 * Holds the resource ids of the image and text views filled in the access dialog.
 */
package app.util2;

import com.mirovex.app.mediaconverter.R;

public abstract class DialogViewIds {
	public static int imageViewId = R.id.title_img;
	public static int textViewId = R.id.dialog_text;
}
