package folderchooser;

import com.mirovex.app.mediaconverter.R;

/**
 * Default texts of the folder chooser, in the order of its TEXT_RES argument.
 */
public abstract class FolderChooserStrings {
    /**
     * Field order follows the TEXT_RES argument order, so reordering mismatches the defaults.
     */
    public static int title = R.string.folder_chooser_title;
    public static int selectStorage = R.string.select_storage;
    public static int internalStorage = R.string.internal_storage;
    public static int sdCard = R.string.sd_card;
    public static int newFolder = R.string.new_folder;
}
