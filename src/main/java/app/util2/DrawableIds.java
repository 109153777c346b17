package app.util2;

public abstract class DrawableIds {
	/**
	 * Icon shown in the access dialog on API 23 and below.
	 */
	public static int icon = R.drawable.ic_launcher;
}
