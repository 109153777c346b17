package com.mirovex.app.mediaconverter;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide application module
 */
public class MyGlideApp extends AppGlideModule {
}
