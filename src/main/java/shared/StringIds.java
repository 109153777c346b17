package shared;

import com.mirovex.app.mediaconverter.R;

/**
 * Strings of the main screen.
 */
public abstract class StringIds {
    /**
     * Resource ids held in static fields that are not final. Every reader sees the current value,
     * including any reassignment made at run time.
     */
    public static int titleFiles = R.string.title_files;
    public static int titleVideo = R.string.title_video;
    public static int titleAudio = R.string.title_audio;
    public static int folderNotWritable = R.string.folder_not_writable;
    public static int externalFolderWarning = R.string.external_folder_warning;
    public static int permissionSettingsMessage = R.string.permission_settings_message;
    public static int storageAccessGranted = R.string.storage_access_granted;
    public static int permissionRequired = R.string.permission_required;
    public static int privacyPolicyHtml = R.string.privacy_policy_html;
    public static int loadingMessage = R.string.loading_message;
}
