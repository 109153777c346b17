/*
 * A plain holder that pairs a name with a width and height.
 */
package com.mirovex.app.mediaconverter;

class SizeList {
    public String mName;
    public int mWidth, mHeight;
}
