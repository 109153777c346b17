/*
 * Holds menu resource ids; the fixed integers must match the generated values, while mainMenu
 * reads R.menu directly.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class MenuIds {
    public static int bottomNavItems = 2131689493;
    public static int filelistItemActions = 2131689494;
    public static int exoPlayerMenu = 2131689495;
    public static int optionListMediaBrowser = 2131689498;
    public static int videoListPopupActions = 2131689504;
    public static int mainMenu = R.menu.main_menu;
}
