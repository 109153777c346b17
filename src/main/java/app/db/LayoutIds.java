/*
 * Holds layout resource ids. Most are fixed integers, which are correct only while they match the
 * generated values; the last group reads R.layout directly. videoListLayout is inflated by both
 * list fragments, which cast its root to RecyclerView, so that root must stay a RecyclerView.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class LayoutIds {
    public static int coordinatorMain = 2131492892;
    public static int activityConvertView = 2131492894;
    public static int activityLoading = 2131492897;
    public static int activityOfflineH5 = 2131492898;
    public static int emptyLayout = 2131492918;
    public static int videoListLayout = 2131492921;
    public static int filePickerLayout = 2131492923;
    public static int listDivider = 2131492927;
    public static int mainActivityLayout = 2131492928;
    public static int rootMain = 2131492984;
    /**
     * Inflated by AudioAdapter for each row; videoItemLayout below serves VideoAdapter.
     */
    public static int audioItemLayout = 2131493002;
    public static int audioListFooter = 2131493003;
    public static int videoItemLayout = 2131493004;
    public static int videoListFooter = 2131493009;
    public static int dialogConsentGdpr = 2131493016;
    public static int dialogPrivacyOptions = 2131493019;
    public static int exoPlayerView = 2131493020;
    public static int exoViewDropdown = 2131493021;
    public static int fastForward = 2131493022;
    public static int rewind = 2131493023;
    public static int testlayout = 2131493024;
    public static int activity_splash = R.layout.activity_splash;
    public static int mainLayout = R.layout.main_layout;
    public static int syncLayout = R.layout.sync_layout;
    public static int loadingLayout = R.layout.loading_layout;
    public static int noticeLayout = R.layout.notice_layout;
    public static int folderLayout = R.layout.folder_layout;
    public static int mediaItemLayout = R.layout.media_item_layout;
    public static int imageItemLayout = R.layout.album_image_view;
}
