/*
 * Caches a task row's progress bar and two text views so recycled rows skip view lookups.
 */
package com.mirovex.app.mediaconverter;

import android.widget.ProgressBar;
import android.widget.TextView;

class TaskHolder
{
	ProgressBar mTaskBar;
	TextView mTitle, mContent;
};
