package shared;

import com.mirovex.app.mediaconverter.R;

/**
 * Dialog themes of the main screen.
 */
public abstract class StyleIds {
    /**
     * Theme ids held in mutable static fields, read where the dialogs are built.
     */
    public static int taskDialogTheme = R.style.TaskDialogTheme;
    public static int noticeDialogTheme = R.style.NoticeDialogTheme;
}
