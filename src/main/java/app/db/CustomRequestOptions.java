/*
 * Narrows the return type of Glide's inherited RequestOptions builder methods to
 * CustomRequestOptions, so chained calls keep the subclass type without a cast at each step. Each
 * override delegates to the superclass and casts its result. The casts hold only while the
 * superclass returns this same object or a copy of its runtime class; a plain RequestOptions
 * returned there would throw ClassCastException.
 */
package app.db;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Declared final, so no further subclass can return a type the casts below do not expect.
 */
public final class CustomRequestOptions extends RequestOptions implements Cloneable {
  @Override
  public CustomRequestOptions override(int width, int height) {
    return (CustomRequestOptions) super.override(width, height);
  }

  @Override
  public CustomRequestOptions priority(Priority priority) {
    return (CustomRequestOptions) super.priority(priority);
  }

  @Override
  public CustomRequestOptions set(Option option, Object value) {
    return (CustomRequestOptions) super.set(option, value);
  }

  @Override
  public CustomRequestOptions f0(e2.f_2 key) {
    return (CustomRequestOptions) super.f0(key);
  }

  @Override
  public CustomRequestOptions sizeMultiplier(float multiplier) {
    return (CustomRequestOptions) super.sizeMultiplier(multiplier);
  }

  @Override
  public CustomRequestOptions h0(boolean flag) {
    return (CustomRequestOptions) super.h0(flag);
  }

  @Override
  public CustomRequestOptions i0(Transformation transformation) {
    return (CustomRequestOptions) super.i0(transformation);
  }

  @Override
  public CustomRequestOptions m0(boolean flag) {
    return (CustomRequestOptions) super.m0(flag);
  }

  /**
   * apply merges the given options into this one, and the result is cast back so the chain can
   * continue on this type.
   */
  @Override
  public CustomRequestOptions apply(BaseRequestOptions options) {
    return (CustomRequestOptions) super.apply(options);
  }

  @Override
  public CustomRequestOptions c() {
    return (CustomRequestOptions) super.c();
  }

  /**
   * This cast succeeds only if the superclass clone keeps the runtime class, as copying based on
   * Object.clone does. Cloneable must stay declared for that copy to be allowed.
   */
  @Override
  public CustomRequestOptions clone() {
    return (CustomRequestOptions) super.clone();
  }

  @Override
  public CustomRequestOptions decode(Class resourceClass) {
    return (CustomRequestOptions) super.decode(resourceClass);
  }

  @Override
  public CustomRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
    return (CustomRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  public CustomRequestOptions downsample(DownsampleStrategy strategy) {
    return (CustomRequestOptions) super.downsample(strategy);
  }

  @Override
  public CustomRequestOptions S() {
    return (CustomRequestOptions) super.S();
  }

  @Override
  public CustomRequestOptions T() {
    return (CustomRequestOptions) super.T();
  }

  @Override
  public CustomRequestOptions U() {
    return (CustomRequestOptions) super.U();
  }

  @Override
  public CustomRequestOptions V() {
    return (CustomRequestOptions) super.V();
  }
}
