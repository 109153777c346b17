package com.mirovex.app.mediaconverter;

/**
 * Labelled time range in whole seconds.
 */
class MediaEntry {
    public String label;
    public int startSec;
    public int endSec;
}
