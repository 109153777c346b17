package badge;

import com.mirovex.app.mediaconverter.R;

/**
 * Views of the badge action layout (menu_action_item_badge of the action item badge library).
 */
public abstract class BadgeViewIds {
    /**
     * Id of the badge layout's icon view, from the app's R.
     */
    public static int icon = R.id.menu_badge_icon;
}
