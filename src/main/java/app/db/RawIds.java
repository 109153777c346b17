package app.db;

import com.mirovex.app.mediaconverter.R;

/**
 * Raw resource id of the app's R, read through this class.
 */
public abstract class RawIds {
    /**
     * Configuration file handed to the crowd-data SDK when it starts.
     */
    public static int insightConfig = R.raw.insight_config;
}
