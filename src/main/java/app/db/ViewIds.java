package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class ViewIds {
    /**
     * View IDs that findViewById looks up. Each value must match the generated resource table; a
     * stale value returns null or the wrong view. They are not in numeric order, so a search has
     * to go by name.
     */
    public static int linear = 2131296543;
    public static int tv_audio = 2131296935;
    public static int listView = 2131296551;
    public static int tv_video = 2131296936;
    public static int gridView = 2131296552;
    public static int topNavigation = 2131296937;
    public static int video_content = 2131296561;
    public static int bottom_bar = 2131296938;
    public static int frame_container = 2131296562;
    public static int scan_button = 2131296946;
    public static int spinner = 2131296563;
    public static int scan_remove_button = 2131296948;
    public static int coordinator_layout = 2131296565;
    public static int scan_run_icon = 2131296949;
    public static int fcastConn = 2131296566;
    public static int scan_remove_icon = 2131296950;
    public static int player_root = 2131296574;
    public static int view_pager = 2131296957;
    public static int btnheep = 2131296598;
    public static int logo_object = 2131296962;
    public static int btnstart = 2131296599;
    public static int logo = 2131296963;
    public static int spinner2 = 2131296600;
    public static int appFRell = 2131296964;
    public static int nextspacer = 2131296601;
    public static int app_name = 2131296965;
    public static int main_content = 2131296615;
    public static int animation_view = 2131296618;
    public static int tvHint = 2131296619;
    public static int exoCast = 2131296697;
    public static int web_view = 2131296698;
    public static int exoDuration = 2131296768;
    public static int exoBuffering = 2131296769;
    public static int exoError = 2131296770;
    public static int btnnext = 2131296771;
    public static int group = 2131296782;
    public static int exoPosition = 2131296789;
    public static int spanCountGroup = 2131296827;
    public static int ext = 2131296828;
    public static int webrtcl = 2131296325;
    public static int poster_image = 2131296829;
    public static int seen = 2131296342;
    public static int retry_button = 2131296852;
    public static int pleer_view = 2131296346;
    public static int tracks = 2131296854;
    public static int pidor = 2131296367;
    public static int exo_progress_placeholder = 2131296870;
    public static int empty_view = 2131296370;
    public static int recycler_view = 2131296871;
    public static int horizontal = 2131296371;
    public static int exo_position = 2131296873;
    public static int vertical = 2131296373;
    public static int exo_duration = 2131296874;
    public static int bt_landscape = 2131296374;
    public static int myExoPlayerView = 2131296878;
    public static int brightnessIcon = 2131296375;
    public static int exo_text = 2131296880;
    public static int brightnessText = 2131296376;
    public static int selected_track = 2131296881;
    public static int lock_btn = 2131296378;
    public static int exo_media_route_button = 2131296882;
    public static int volumeProgress = 2131296381;
    public static int exo_track_selection_view = 2131296890;
    public static int exo_position_txt = 2131296382;
    public static int exit = 2131296904;
    public static int exo_duration_txt = 2131296385;
    public static int Fplm = 2131296917;
    public static int lock = 2131296386;
    public static int Fctools = 2131296918;
    public static int exo_progress = 2131296387;
    public static int Fseek = 2131296919;
    public static int tutor = 2131296389;
    public static int Fbtlayout = 2131296920;
    /**
     * The button that opens the picker in FilePickerFragment.
     */
    public static int chooseFileButton = 2131296391;
    public static int FCframe = 2131296921;
    public static int tutmid = 2131296408;
    public static int Othertools = 2131296926;
    public static int tutaudio = 2131296435;
    public static int Othertools2 = 2131296927;
    public static int tutppb = 2131296436;
    public static int info_panel = 2131296928;
    public static int previous_button = 2131296490;
    public static int empty_info_list = 2131296930;
    public static int next_button = 2131296491;
    public static int tvCurVal1 = 2131296931;
    public static int play_pause = 2131296492;
    public static int info_list = 2131296932;
    public static int bHandle = 2131296527;
    public static int tvCurVal2 = 2131296933;
    public static int bHandle2 = 2131296542;
    public static int scroll_view = 2131296934;
    public static int title = R.id.title;
    public static int duration = R.id.duration;
    public static int ringtone = R.id.ringtone;
    public static int share = R.id.share;
    public static int artwork = R.id.artwork;
    public static int more = R.id.more;
}
