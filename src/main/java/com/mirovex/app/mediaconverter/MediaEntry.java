package com.mirovex.app.mediaconverter;

/**
 * One video size option: its label and its size in pixels.
 */
class MediaEntry {
    public String label;
    public int width;
    public int height;
}
