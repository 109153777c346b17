/*
 * Mutable static ids: two numeric literals plus R.xml.tracker_config and
 * R.xml.remote_config_defaults, copied at class initialization.
 */
package app.db;

import com.mirovex.app.mediaconverter.R;

public abstract class IntegerResourceIds {
    public static int integerId01 = 2132082692;
    public static int integerId02 = 2132082693;
    public static int trackerConfig = R.xml.tracker_config;
    public static int remoteConfigDefaults = R.xml.remote_config_defaults;
}
