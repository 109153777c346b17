/*
 * Public-field holder for one item's path, title, extension, id, size, duration, time text, album
 * data and a ringtone flag; callers read and write the fields directly.
 */
package com.mirovex.app.mediaconverter;

import android.net.Uri;

public class ClipItem {

    public String m_strPath;
	public long m_lId = 0;
	public long m_lSize = 0;
    public String m_strTitle;
    public String m_strExt;
    public long m_lDuration;
	public String m_strTime;

	public String album;
	public String albumKey;
	public long albumId;
	public Uri albumArtUri;

	public boolean isRingtone;

    /**
     * Both constructors set the duration to zero; any field a constructor leaves unset keeps the
     * Java default of null, 0 or false.
     */
    public ClipItem() {
        m_strPath = null;
        m_strTitle = null;
        m_strExt = null;
        m_lDuration = 0;
    }

    public ClipItem(final String path, final String title, final String ext) {
        m_strPath = path;
        m_strTitle = title;
        m_strExt = ext;
        m_lDuration = 0;
    }
}
