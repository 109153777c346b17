/*
 * Image banner view for an RTB ad item: a horizontal LinearLayout holding a weak reference to its
 * ImageView, the ad data, an optional handler and the parent AdlibAdBanner. A click passes
 * adData.clickUrl to PlatformManager.handleClick and, when that returns true, notifies the parent.
 * clearResources runs on failure fallback and on detach: it cancels handler work and the image
 * load, drops the reference and removes the child views.
 */
package com.rentanix.adlib.platform.banner.ads;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentanix.adlib.nativead.aditem.RtbAdItem;
import com.rentanix.adlib.platform.PlatformManager;
import com.rentanix.adlib.platform.banner.AdlibAdBanner;

import java.lang.ref.WeakReference;

/**
 * AdlibAdBannerRtb - 이미지 배너 뷰.
 */
public class AdlibAdBannerRtb extends LinearLayout {

    /**
     * These fields are public because the image-load listener in this package reads and clears
     * them.
     */
    public WeakReference<ImageView> imageRef;
    public Context context = null;
    public RtbAdItem adData = null;
    public Handler handler = null;
    AdlibAdBanner parentBanner;
    private String placementId;

    public AdlibAdBannerRtb(final AdlibAdBanner m, Context context, final String placementId) {

        super(context);

        this.context = context;
        this.parentBanner = m;
        this.placementId = placementId;

        setOrientation(LinearLayout.HORIZONTAL);

        // A click counts only when handleClick returns true. Any exception, including one from
        // adData being null, is swallowed, so the click does nothing.
        setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    if (PlatformManager.getInstance().handleClick(AdlibAdBannerRtb.this.context, adData.clickUrl, placementId, 1, 1, 4)) {
                        parentBanner.notifyClick();
                        parentBanner.finishClick();
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * All eight corner radii are zero, so the shape has square corners, filled with a fully opaque
     * ARGB color.
     */
    public static ShapeDrawable createRoundedBackground() {
        float[] outerRadii = new float[8];
        for (int i = 0; i < 8; i++) {
            outerRadii[i] = 0;
        }
        ShapeDrawable background = new ShapeDrawable(new RoundRectShape(outerRadii, null, null));
        int backgroundColor = 0xff2aa3f5;
        background.getPaint().setColor(backgroundColor);
        return background;
    }

    /**
     * The steps run in this order: pending handler work is cancelled, then the image load is
     * stopped and the view cleared while the reference is still readable, then the reference is
     * dropped and the children are removed. Calling it again is harmless, because each step checks
     * for null.
     */
    private void clearResources() {

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        try {
            if (imageRef != null && imageRef.get() != null) {
                PlatformManager.getInstance().cancelImageLoad(imageRef.get());
                PlatformManager.getInstance().clearView((View) imageRef.get());
            }

        } catch (Exception e) {

        }

        if (imageRef != null) {
            imageRef.clear();
            imageRef = null;
        }
        removeAllViews();
    }

    /**
     * Clears this view first, then reports the failure to the parent banner.
     */
    public final void fallbackToParent() {
        clearResources();
        parentBanner.onAdFailed();
    }

    /**
     * Frees resources before the superclass handles the detach, so a load that finishes after
     * detach finds no reference and is ignored.
     */
    @Override
    protected void onDetachedFromWindow() {
        clearResources();
        super.onDetachedFromWindow();
    }

    /**
     * Lifecycle hooks with no behaviour for this banner type.
     */
    public void onPause() {
    }

    public void onResume() {
    }
}
