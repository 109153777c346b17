/*
 * Holds drawable resource ids used across the app. The first group are fixed integers, which are
 * correct only while they match the generated R values. The rest read R.drawable directly and
 * follow resource changes.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class DrawableIds {
    public static int mmDividerGradLight = 2131230900;
    public static int movie = 2131230902;
    public static int mmBottomsheetDialog = 2131230917;
    public static int pleer = 2131230930;
    public static int sci = 2131230936;
    public static int play = 2131230937;
    public static int playWhite = 2131231032;
    public static int whiteBottomOutlined = 2131231060;
    public static int player = 2131231064;
    public static int tabIconFiles = R.drawable.tab_icon_files;
    public static int tabIconVideo = R.drawable.tab_icon_video;
    public static int tabIconAudio = R.drawable.tab_icon_audio;
    public static int tasksIcon = R.drawable.tasks_icon;
    public static int notificationIcon = R.drawable.notification_icon;
    public static int defaultArtwork = R.drawable.default_artwork;
}
