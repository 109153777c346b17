/*
 * Holds the string resource id shown when the storage access screen cannot be opened.
 */
package app.util2;

import com.mirovex.app.mediaconverter.R;

public abstract class StringIds {
	public static int messageStringId = R.string.need_access_usb_message;
}
