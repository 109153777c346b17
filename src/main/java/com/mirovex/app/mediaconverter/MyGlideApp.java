package com.mirovex.app.mediaconverter;

import imaging.GlideModuleBase;

/**
 * Glide application module
 */
public class MyGlideApp extends GlideModuleBase {
}
