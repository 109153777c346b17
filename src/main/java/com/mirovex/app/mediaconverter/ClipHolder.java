/*
 * Holds one clip row's views: ringtone, share, thumbnail and delete images, plus title and time
 * text.
 */
package com.mirovex.app.mediaconverter;

import android.widget.ImageView;
import android.widget.TextView;

class ClipHolder {
    ImageView m_kRingtone;
    ImageView m_kShare;
    ImageView m_kThum;
    ImageView mDelete;
    TextView m_kTitle;
    TextView m_kTime;
}
