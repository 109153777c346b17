/*
 * Single-method callback that receives a View and an int position; implementations decide how to
 * respond.
 */
package com.mirovex.app.mediaconverter;

import android.view.View;

interface ItemOnClickListener {
    void onClick(final View view, final int position);
}
