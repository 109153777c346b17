package shared;

import com.mirovex.app.mediaconverter.R;

/**
 * Icons of the main screen.
 */
public abstract class IconIds {
    /**
     * A resource id held in a field that is not final, so any code can reassign it.
     */
    public static int homeIcon = R.drawable.ic_home;
}
