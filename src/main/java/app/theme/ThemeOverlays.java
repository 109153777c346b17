package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import app.resources.Attr;

public abstract class ThemeOverlays {
    private static final int[] THEME_ATTRS = new int[] { android.R.attr.theme, Attr.theme };
    private static final int[] STYLE_ATTRS = new int[] { Attr.themeOverlay };

    /**
     * Returns android:theme if it is set, else the app's own theme attribute, else 0. Indexes 0
     * and 1 follow the order of THEME_ATTRS.
     */
    private static int readThemeResId(Context context, AttributeSet set) {
        TypedArray a = context.obtainStyledAttributes(set, THEME_ATTRS);
        int androidThemeId = a.getResourceId(0, 0);
        int appThemeId = a.getResourceId(1, 0);

        // Both ids are read before recycle, because the TypedArray must not be used after it.
        a.recycle();

        if (androidThemeId != 0) {
            return androidThemeId;
        }
        else {
            return appThemeId;
        }
    }

    /**
     * Unlike readThemeResId, this lookup also goes through defStyleAttr and defStyleRes, so an
     * overlay set by the default style counts too.
     */
    private static int readStyleResId(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(set, STYLE_ATTRS, defStyleAttr, defStyleRes);
        int materialThemeId = a.getResourceId(0, 0);
        a.recycle();

        return materialThemeId;
    }

    /**
     * Returns the given context unchanged when no overlay is set or when the context already wraps
     * exactly that overlay. This keeps repeated calls from stacking wrappers.
     */
    public static Context createThemedContext(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // First read the theme overlay attribute value from the View XML.
        int materialThemeId = readStyleResId(context, set, defStyleAttr, defStyleRes);

        // Now ensure that the Context is wrapped with that theme overlay,
        // which is applied on top of the Context's theme.
        boolean isAlreadyThemedId = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == materialThemeId;
        if (materialThemeId != 0 && !isAlreadyThemedId) {
            // If the context isn't already themed, set the theme using the
            // materialThemeId.
            Context themedContext = new ContextThemeWrapper(context, materialThemeId);

            // Read the theme attribute (android:theme, else the app's own) from the
            // original context and if it's non-zero, apply it to our themed context.
            int androidThemeId = readThemeResId(context, set);
            if (androidThemeId != 0) {
                // With force set to true, the view's own theme wins over values the overlay
                // already set.
                themedContext.getTheme().applyStyle(androidThemeId, true);
            }
            context = themedContext;
        }

        // Finally return the Context, which should now be correctly themed.
        return context;
    }
}
