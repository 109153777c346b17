/*
 * Wraps Glide's RequestBuilder so that each overridden chained call returns GlideRequestBuilder
 * instead of the base type. The constructor is package-private, so only code in app.db can create
 * one; it passes in the Glide instance, its RequestManager, the class to transcode into and a
 * Context. Each override delegates to RequestBuilder and casts the result, which assumes the
 * superclass returns this builder or a copy with the same runtime class. The overrides return the
 * raw type, so TranscodeType is lost after the first chained call and callers work with unchecked
 * types.
 */
package app.db;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
  /**
   * Package-private; all four arguments go straight to RequestBuilder unchanged.
   */
  GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> type, Context context) {
    super(glide, requestManager, type, context);
  }

  @Override
  public GlideRequestBuilder n0(RequestListener listener) {
    return (GlideRequestBuilder) super.n0(listener);
  }

  /**
   * apply merges the given options into this builder's options and keeps the subclass type for
   * chaining.
   */
  @Override
  public GlideRequestBuilder apply(BaseRequestOptions options) {
    return (GlideRequestBuilder) super.apply(options);
  }

  @Override
  public GlideRequestBuilder d() {
    return (GlideRequestBuilder) super.d();
  }

  @Override
  public GlideRequestBuilder clone() {
    // A clone gives a separate builder, so a configured request can be copied and altered without
    // touching the original. The cast depends on the copy keeping this runtime class.
    return (GlideRequestBuilder) super.clone();
  }

  @Override
  public GlideRequestBuilder decode(Class resourceClass) {
    return (GlideRequestBuilder) super.decode(resourceClass);
  }

  @Override
  public GlideRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
    return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
  }

  @Override
  public GlideRequestBuilder downsample(DownsampleStrategy strategy) {
    return (GlideRequestBuilder) super.downsample(strategy);
  }

  @Override
  public GlideRequestBuilder l() {
    return (GlideRequestBuilder) super.l();
  }

  /**
   * Both load overloads exist so that a String model also returns this subclass type instead of
   * the base RequestBuilder.
   */
  @Override
  public GlideRequestBuilder load(Object model) {
    return (GlideRequestBuilder) super.load(model);
  }

  @Override
  public GlideRequestBuilder load(String model) {
    return (GlideRequestBuilder) super.load(model);
  }

  @Override
  public GlideRequestBuilder T() {
    return (GlideRequestBuilder) super.T();
  }

  @Override
  public GlideRequestBuilder U() {
    return (GlideRequestBuilder) super.U();
  }

  @Override
  public GlideRequestBuilder V() {
    return (GlideRequestBuilder) super.V();
  }

  @Override
  public GlideRequestBuilder override(int width, int height) {
    return (GlideRequestBuilder) super.override(width, height);
  }

  @Override
  public GlideRequestBuilder priority(Priority priority) {
    return (GlideRequestBuilder) super.priority(priority);
  }

  @Override
  public GlideRequestBuilder set(Option option, Object value) {
    return (GlideRequestBuilder) super.set(option, value);
  }

  @Override
  public GlideRequestBuilder f0(e2.f_2 key) {
    return (GlideRequestBuilder) super.f0(key);
  }

  @Override
  public GlideRequestBuilder sizeMultiplier(float multiplier) {
    return (GlideRequestBuilder) super.sizeMultiplier(multiplier);
  }

  @Override
  public GlideRequestBuilder h0(boolean flag) {
    return (GlideRequestBuilder) super.h0(flag);
  }

  @Override
  public GlideRequestBuilder i0(Transformation transformation) {
    return (GlideRequestBuilder) super.i0(transformation);
  }

  @Override
  public GlideRequestBuilder m0(boolean flag) {
    return (GlideRequestBuilder) super.m0(flag);
  }
}
