/*
 * Subclasses RequestManager so that its builder methods return GlideRequestBuilder and callers get
 * the typed builder without a cast. Option objects passed to w are always handed to the base class
 * as CustomRequestOptions.
 */
package app.db;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import u2.h_2;
import u2.m_2;

import x2.f_2;

public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, h_2 lifecycle, m_2 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Each typed request starts from a GlideRequestBuilder for the given resource class,
        // sharing this manager's glide and context.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> l() {
        return (GlideRequestBuilder<Bitmap>) super.l();
    }

    @Override
    public GlideRequestBuilder<Drawable> m() {
        return (GlideRequestBuilder<Drawable>) super.m();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    @Override
    protected void w(f_2 options) {
        if (options instanceof CustomRequestOptions) {
            super.w(options);
        } else { //wrap in custom options
            // Options of any other type are wrapped in a new CustomRequestOptions first, so the
            // base class always receives that type.
            super.w(new CustomRequestOptions().b(options));
        }
    }

}
