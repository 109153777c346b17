/*
 * Caches one queue row's progress bar, title and status views as the row's tag.
 */
package com.mirovex.app.mediaconverter;

import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressViewHolder {
    ProgressBar progressBar;
    TextView titleView;
    TextView statusView;
}
