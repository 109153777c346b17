package com.mirovex.app.mediaconverter;

/**
 * One audio codec option: its title, its FFmpeg option and that option's value.
 */
class TrackInfo {
    public String title;
    public String cmd;
    public String value;
}
