package com.mirovex.app.mediaconverter;

/**
 * Plain holder for track tags; every field may be null.
 */
class TrackInfo {
    public String title;
    public String artist;
    public String album;
}
