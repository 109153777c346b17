package app.db;

public abstract class MenuIds {
    /**
     * Menu resource IDs; each value must match the generated resource table.
     */
    public static int bottomNavItems = 2131689493;
    public static int filelistItemActions = 2131689494;
    public static int exoPlayerMenu = 2131689495;
    public static int optionListMediaBrowser = 2131689498;
    public static int videoListPopupActions = 2131689504;
}
