/*
 * Subclass of k with no fields of its own. Apart from the constructors and getDownloadOnlyRequest,
 * each method overrides its inherited namesake, calls it with the same arguments and casts the
 * result to GlideRequest<TranscodeType>. Callers holding a GlideRequest can therefore chain calls
 * without casting at each step. Instances come from the package-private constructors, which
 * GlideRequests.as and getDownloadOnlyRequest call.
 */
package com.mirovex.app.mediaconverter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.e_2;
import com.bumptech.glide.f.a_2;
import com.bumptech.glide.i;
import com.bumptech.glide.k;
import com.bumptech.glide.l;
import com.bumptech.glide.load.b.j;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.m;

import java.io.File;
import java.net.URL;

/**
 * A {@link k} providing access to generated API and extensions.
 *
 * @param <TranscodeType> The type of resource that will be delivered.
 * @see GlideRequests
 */
@SuppressWarnings("unused")
public class GlideRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {
  /**
   * Takes the transcode class and an existing k of any transcode type, and passes both to the
   * superclass; getDownloadOnlyRequest calls it with File.class and this.
   */
  GlideRequest(Class<TranscodeType> transcodeClass,
               k<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Passes e_2, l, the transcode class and a Context straight to the superclass; GlideRequests.as
   * supplies its inherited glide and context fields and itself as the l.
   */
  GlideRequest(e_2 glide,
               l requestManager,
               Class<TranscodeType> transcodeClass,
               Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Wraps this request in a new GlideRequest<File> and applies DOWNLOAD_ONLY_OPTIONS, an inherited
   * constant. The call reaches the apply override below, so the result is already typed
   * GlideRequest<File> with no further cast.
   */
  @Override
  protected GlideRequest<File> getDownloadOnlyRequest() {
    return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
  }

  /**
   * The cast checks only the runtime class. Generics are erased, so a GlideRequest with another
   * type argument passes, while an object that is not a GlideRequest throws ClassCastException.
   * The same holds for each cast in this class.
   */
  @Override
  public GlideRequest<TranscodeType> sizeMultiplier(float value) {
    return (GlideRequest<TranscodeType>) super.sizeMultiplier(value);
  }

  @Override
  public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(
      boolean flag) {
    return (GlideRequest<TranscodeType>)
        super.useUnlimitedSourceGeneratorsPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
    return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
  }

  @Override
  public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
    return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
  }

  @Override
  public GlideRequest<TranscodeType> diskCacheStrategy(
      j strategy) {
    return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  /**
   * The i imported at the top is a different class from com.bumptech.glide.load.i, which set below
   * writes out in full so the two short names do not clash.
   */
  @Override
  public GlideRequest<TranscodeType> priority(i priority) {
    return (GlideRequest<TranscodeType>) super.priority(priority);
  }

  /**
   * placeholder, fallback and error each have a Drawable form and an int form, chosen by the
   * argument's static type. A bare null goes to the Drawable form, because an int cannot hold
   * null.
   */
  @Override
  public GlideRequest<TranscodeType> placeholder(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.placeholder(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> placeholder(int resourceId) {
    return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.fallback(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> fallback(int resourceId) {
    return (GlideRequest<TranscodeType>) super.fallback(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> error(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.error(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> error(int resourceId) {
    return (GlideRequest<TranscodeType>) super.error(resourceId);
  }

  @Override
  public GlideRequest<TranscodeType> theme(Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.theme(theme);
  }

  @Override
  public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
    return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
  }

  /**
   * Forwards width and then height as given; override(int) below forwards a single value, and
   * neither override checks its arguments before forwarding.
   */
  @Override
  public GlideRequest<TranscodeType> override(int width, int height) {
    return (GlideRequest<TranscodeType>) super.override(width, height);
  }

  @Override
  public GlideRequest<TranscodeType> override(int size) {
    return (GlideRequest<TranscodeType>) super.override(size);
  }

  /**
   * g here is com.bumptech.glide.load.g from the imports; listener below writes
   * com.bumptech.glide.f.g in full.
   */
  @Override
  public GlideRequest<TranscodeType> signature(g signature) {
    return (GlideRequest<TranscodeType>) super.signature(signature);
  }

  /**
   * Y binds the option's type to the value's type, so a value of the wrong type is rejected at
   * compile time.
   */
  @Override
  public <Y> GlideRequest<TranscodeType> set(
      com.bumptech.glide.load.i<Y> option, Y value) {
    return (GlideRequest<TranscodeType>) super.set(option, value);
  }

  /**
   * Accepts a Class of any type; nothing in this override ties it to TranscodeType, so the return
   * type stays GlideRequest<TranscodeType>.
   */
  @Override
  public GlideRequest<TranscodeType> decode(Class<?> clazz) {
    return (GlideRequest<TranscodeType>) super.decode(clazz);
  }

  @Override
  public GlideRequest<TranscodeType> encodeFormat(
      Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.encodeFormat(format);
  }

  @Override
  public GlideRequest<TranscodeType> encodeQuality(int quality) {
    return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
  }

  @Override
  public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
    return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
  }

  @Override
  public GlideRequest<TranscodeType> format(b_2 format) {
    return (GlideRequest<TranscodeType>) super.format(format);
  }

  @Override
  public GlideRequest<TranscodeType> disallowHardwareConfig() {
    return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
  }

  /**
   * The full load.d.a path is written out because in this file the short name k already means the
   * superclass.
   */
  @Override
  public GlideRequest<TranscodeType> downsample(
      com.bumptech.glide.load.d.a.k strategy) {
    return (GlideRequest<TranscodeType>) super.downsample(strategy);
  }

  @Override
  public GlideRequest<TranscodeType> timeout(int timeoutMs) {
    return (GlideRequest<TranscodeType>) super.timeout(timeoutMs);
  }

  /**
   * optionalCenterCrop and centerCrop, and the similar pairs below, each forward to a different
   * superclass method of the same name, so the two members of a pair are not interchangeable here.
   */
  @Override
  public GlideRequest<TranscodeType> optionalCenterCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
  }

  @Override
  public GlideRequest<TranscodeType> centerCrop() {
    return (GlideRequest<TranscodeType>) super.centerCrop();
  }

  @Override
  public GlideRequest<TranscodeType> optionalFitCenter() {
    return (GlideRequest<TranscodeType>) super.optionalFitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> fitCenter() {
    return (GlideRequest<TranscodeType>) super.fitCenter();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCenterInside() {
    return (GlideRequest<TranscodeType>) super.optionalCenterInside();
  }

  @Override
  public GlideRequest<TranscodeType> centerInside() {
    return (GlideRequest<TranscodeType>) super.centerInside();
  }

  @Override
  public GlideRequest<TranscodeType> optionalCircleCrop() {
    return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
  }

  @Override
  public GlideRequest<TranscodeType> circleCrop() {
    return (GlideRequest<TranscodeType>) super.circleCrop();
  }

  /**
   * When a call passes exactly one m<Bitmap>, Java picks this single-argument form over the
   * varargs overload below, because non-varargs matches are tried first.
   */
  @Override
  public GlideRequest<TranscodeType> transform(m<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(transformation);
  }

  @Override
  public GlideRequest<TranscodeType> transform(
      m<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transform(transformations);
  }

  @SuppressWarnings("unchecked")
  @Deprecated
  @Override
  public GlideRequest<TranscodeType> transforms(
      m<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.transforms(transformations);
  }

  @Override
  public GlideRequest<TranscodeType> optionalTransform(
      m<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
  }

  /**
   * Y ties the Class to the transformation's type. optionalTransform and transform take the same
   * arguments and differ only in which superclass method they reach.
   */
  @Override
  public <Y> GlideRequest<TranscodeType> optionalTransform(
      Class<Y> clazz, m<Y> transformation) {
    return (GlideRequest<TranscodeType>)
        super.optionalTransform(clazz, transformation);
  }

  @Override
  public <Y> GlideRequest<TranscodeType> transform(
      Class<Y> clazz, m<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.transform(clazz, transformation);
  }

  @Override
  public GlideRequest<TranscodeType> dontTransform() {
    return (GlideRequest<TranscodeType>) super.dontTransform();
  }

  @Override
  public GlideRequest<TranscodeType> dontAnimate() {
    return (GlideRequest<TranscodeType>) super.dontAnimate();
  }

  /**
   * The wildcard accepts an a_2 with any type argument; getDownloadOnlyRequest relies on this
   * override so that its result stays a GlideRequest<File>.
   */
  @Override
  public GlideRequest<TranscodeType> apply(a_2<?> options) {
    return (GlideRequest<TranscodeType>) super.apply(options);
  }

  /**
   * ? super TranscodeType accepts options typed for any supertype, so a GlideRequest<Bitmap> takes
   * options declared for Object. The type m is written in full because the short m means load.m,
   * which transform uses.
   */
  @Override
  public GlideRequest<TranscodeType> transition(
      com.bumptech.glide.m<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
  }

  /**
   * listener and addListener both take an f.g typed to TranscodeType, so a listener for another
   * resource type fails to compile; they differ only in which superclass method they reach.
   */
  @Override
  public GlideRequest<TranscodeType> listener(
      com.bumptech.glide.f.g<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.listener(requestListener);
  }

  @Override
  public GlideRequest<TranscodeType> addListener(
      com.bumptech.glide.f.g<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.addListener(requestListener);
  }

  /**
   * A bare null passed to error does not compile, because it fits both this overload and
   * error(Drawable); cast it to choose one.
   */
  @Override
  public GlideRequest<TranscodeType> error(
      k<TranscodeType> errorBuilder) {
    return (GlideRequest<TranscodeType>) super.error(errorBuilder);
  }

  /**
   * A call with one k argument picks this form before the varargs overload below is considered;
   * thumbnail(float) is a third, separate overload.
   */
  @Override
  public GlideRequest<TranscodeType> thumbnail(
      k<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
  }

  @SafeVarargs
  @Override
  public final GlideRequest<TranscodeType> thumbnail(
      k<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
  }

  @Override
  public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  /**
   * Each numbered load method takes a different model type. GlideRequests uses the same suffixes
   * for other types (its load_2 takes a Bitmap), so match these methods by parameter type, not by
   * number.
   */
  @Override
  public GlideRequest<TranscodeType> load_2(Object model) {
    return (GlideRequest<TranscodeType>) super.load_2(model);
  }

  @Override
  public GlideRequest<TranscodeType> load_3(Bitmap bitmap) {
    return (GlideRequest<TranscodeType>) super.load_3(bitmap);
  }

  @Override
  public GlideRequest<TranscodeType> load_4(Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.load_4(drawable);
  }

  @Override
  public GlideRequest<TranscodeType> load_5(String string) {
    return (GlideRequest<TranscodeType>) super.load_5(string);
  }

  @Override
  public GlideRequest<TranscodeType> load_6(Uri uri) {
    return (GlideRequest<TranscodeType>) super.load_6(uri);
  }

  @Override
  public GlideRequest<TranscodeType> load_7(File file) {
    return (GlideRequest<TranscodeType>) super.load_7(file);
  }

  /**
   * The parameter is a boxed Integer, so an int argument is autoboxed and a null reference is
   * forwarded as it is.
   */
  @Override
  public GlideRequest<TranscodeType> load_8(Integer resourceId) {
    return (GlideRequest<TranscodeType>) super.load_8(resourceId);
  }

  @SuppressWarnings("CheckResult")
  @Override
  @Deprecated
  public GlideRequest<TranscodeType> load_9(URL url) {
    return (GlideRequest<TranscodeType>) super.load_9(url);
  }

  /**
   * The same array reference is forwarded; this method makes no copy of it.
   */
  @Override
  public GlideRequest<TranscodeType> load_10(byte[] model) {
    return (GlideRequest<TranscodeType>) super.load_10(model);
  }

  /**
   * Narrows clone's return type so that a cloned request keeps the GlideRequest<TranscodeType>
   * type for further chaining; the class also declares Cloneable.
   */
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }
}
