/*
 * Plain holder of three public strings with no methods; callers read and write the fields
 * directly.
 */
package com.mirovex.app.mediaconverter;

class CodecList {
    public String mCmd;
    public String mName;
    public String mValue;
}
