package storage;

import com.mirovex.app.mediaconverter.R;

/**
 * Messages about storage access.
 */
public abstract class StorageStrings {
    /**
     * A resource id in a field that is not final, so it can be reassigned.
     */
    public static int messageSdcardAppFolderNotWritable = R.string.message_sdcard_app_folder_not_writable;
}
