package folderchooser;

import com.mirovex.app.mediaconverter.R;

/**
 * View ids of the folder chooser layouts.
 */
public abstract class FolderChooserIds {
    /**
     * Ids from the app's R, read by the folder chooser through these fields instead of through R
     * itself.
     */
    public static int titleText = R.id.title_text;
    public static int pathText = R.id.path_text;
    public static int selectButton = R.id.select_button;
    public static int cancelButton = R.id.cancel_button;
    public static int newFolderButton = R.id.new_folder_button;
    public static int storageButton = R.id.storage_button;
    public static int directoryList = R.id.directory_list;
    public static int itemText = R.id.item_text;
}
