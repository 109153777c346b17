/*
 * Static pass-through methods only. Each one forwards its arguments to a static method of e_2 and
 * returns the result. The with overloads also cast that result to GlideRequests. There is no state
 * of its own, so the order of calls depends entirely on e_2.
 */
package com.mirovex.app.mediaconverter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.g;
import android.view.View;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f_2;

import java.io.File;

/**
 * Static entry points that hand out the app's typed {@link GlideRequests}.
 */
@SuppressWarnings("unused")
public final class GlideApp {
  /**
   * The private constructor means the class offers only its static methods.
   */
  private GlideApp() { }

  public static File getPhotoCacheDir(Context context) {
    return e_2.a(context);
  }

  public static File getPhotoCacheDir(Context context, String cacheName) {
    return e_2.a(context, cacheName);
  }

  public static e_2 get(Context context) {
    return e_2.b(context);
  }

  /**
   * Deprecated overload that passes a ready e_2 to e_2; the other init overload below passes a
   * Context and an f_2 instead.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  public static void init(e_2 glide) {
    e_2.a(glide);
  }

  @SuppressLint("VisibleForTests")
  public static void init(Context context, f_2 builder) {
    e_2.a(context, builder);
  }

  @SuppressLint("VisibleForTests")
  public static void tearDown() {
    e_2.a();
  }

  /**
   * Each with overload casts the result to GlideRequests, which throws ClassCastException if e_2
   * returns any other type. The overload is picked by the argument's static type, so a
   * FragmentActivity reaches the FragmentActivity form rather than the Activity one.
   */
  public static GlideRequests with(Context context) {
    return (GlideRequests) e_2.c(context);
  }

  public static GlideRequests with(Activity activity) {
    return (GlideRequests) e_2.a(activity);
  }

  public static GlideRequests with(FragmentActivity activity) {
    return (GlideRequests) e_2.a(activity);
  }

  public static GlideRequests with(g fragment) {
    return (GlideRequests) e_2.a(fragment);
  }

  @Deprecated
  public static GlideRequests with(Fragment fragment) {
    return (GlideRequests) e_2.a(fragment);
  }

  public static GlideRequests with(View view) {
    return (GlideRequests) e_2.a(view);
  }
}
