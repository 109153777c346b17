/*
 * Subclass of l whose request factory, as, builds GlideRequest objects. Its typed shortcuts, load
 * methods and download methods cast the superclass result to GlideRequest of Bitmap, c, Drawable
 * or File. It also converts each request-options object to GlideOptions before passing it to the
 * superclass.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.c.h;
import com.bumptech.glide.c.m;
import com.bumptech.glide.e_2;
import com.bumptech.glide.f.g;
import com.bumptech.glide.l;
import com.bumptech.glide.load.d.e.c;

import java.io.File;
import java.net.URL;

/**
 * A {@link l} providing access to generated API.
 *
 * @see GlideRequest
 */
@SuppressWarnings("unused")
public class GlideRequests extends l {
  /**
   * Passes its four arguments to l unchanged; h and m here are the classes imported from the c
   * package, not load.m.
   */
  public GlideRequests(e_2 glide, h lifecycle,
      m requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  /**
   * Builds the request from the glide and context fields inherited from l, with this instance as
   * its l; ResourceType becomes the new request's TranscodeType.
   */
  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * Both option setters are synchronized on this instance, so concurrent calls on one
   * GlideRequests run one at a time. f.h is written in full because h already names c.h.
   */
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(
      com.bumptech.glide.f.h toApply) {
    return (GlideRequests) super.applyDefaultRequestOptions(toApply);
  }

  @Override
  public synchronized GlideRequests setDefaultRequestOptions(
      com.bumptech.glide.f.h toSet) {
    return (GlideRequests) super.setDefaultRequestOptions(toSet);
  }

  /**
   * Options that are not already GlideOptions are copied into a new GlideOptions through apply, so
   * the superclass always receives a GlideOptions. A GlideOptions argument is passed through as
   * the same reference, and a null fails the instanceof test and goes to apply.
   */
  @Override
  protected void setRequestOptions(com.bumptech.glide.f.h toSet) {
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  @Override
  public GlideRequests addDefaultRequestListener(g<Object> listener) {
    return (GlideRequests) super.addDefaultRequestListener(listener);
  }

  /**
   * asBitmap, asGif and asDrawable narrow the result to GlideRequest of Bitmap, c and Drawable
   * respectively.
   */
  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<c> asGif() {
    return (GlideRequest<c>) super.asGif();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  /**
   * Here load_2 takes a Bitmap and load_10 an Object, unlike GlideRequest's numbering for the same
   * suffixes. Each one returns a GlideRequest<Drawable>.
   */
  @Override
  public GlideRequest<Drawable> load_2(Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load_2(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load_3(Drawable drawable) {
    return (GlideRequest<Drawable>) super.load_3(drawable);
  }

  @Override
  public GlideRequest<Drawable> load_4(String string) {
    return (GlideRequest<Drawable>) super.load_4(string);
  }

  @Override
  public GlideRequest<Drawable> load_5(Uri uri) {
    return (GlideRequest<Drawable>) super.load_5(uri);
  }

  @Override
  public GlideRequest<Drawable> load_6(File file) {
    return (GlideRequest<Drawable>) super.load_6(file);
  }

  @Override
  public GlideRequest<Drawable> load_7(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load_7(resourceId);
  }

  @SuppressWarnings("CheckResult")
  @Deprecated
  @Override
  public GlideRequest<Drawable> load_8(URL url) {
    return (GlideRequest<Drawable>) super.load_8(url);
  }

  @Override
  public GlideRequest<Drawable> load_9(byte[] model) {
    return (GlideRequest<Drawable>) super.load_9(model);
  }

  @Override
  public GlideRequest<Drawable> load_10(Object model) {
    return (GlideRequest<Drawable>) super.load_10(model);
  }

  /**
   * downloadOnly, download and asFile all cast to GlideRequest<File>; only download takes a model.
   */
  @Override
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  @Override
  public GlideRequest<File> download(Object model) {
    return (GlideRequest<File>) super.download(model);
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }
}
