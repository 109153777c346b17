package folderchooser;

import com.mirovex.app.mediaconverter.R;

/**
 * Layouts of the folder chooser dialog and of its list rows.
 */
public abstract class FolderChooserLayouts {
    /**
     * Dialog layout first, then the layout of one directory row.
     */
    public static int directoryChooser = R.layout.directory_chooser;
    public static int directoryItem = R.layout.directory_item;
}
