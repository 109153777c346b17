/*
 * Image-load callbacks for an AdlibAdBannerRtb. When a bitmap arrives for the view the banner
 * still references, the listener cancels the banner's pending handler work and checks that the
 * banner is shown. It then makes the image visible, sets the parent's ad state to 4, shows the
 * banner and fires GET requests to the impression and tracking URLs. A null bitmap, a failed load,
 * a cleared reference or a banner that is not shown all go to fallbackToParent, while a result for
 * a different view is ignored.
 */
package com.rentanix.adlib.platform.banner.ads;

import android.graphics.Bitmap;
import android.view.View;

import com.rentanix.adlib.auil.core.assist.FailReason;
import com.rentanix.adlib.auil.core.listener.ImageLoadingListener;
import com.rentanix.adlib.platform.PlatformManager;
import com.rentanix.adlib.util.HttpRequester;
import com.rentanix.adlib.util.LogUtil;

public final class AdlibAdBannerRtb$3 implements ImageLoadingListener {

        /**
         * The banner whose fields this listener reads and changes.
         */
        final AdlibAdBannerRtb this$0;

        public AdlibAdBannerRtb$3(final AdlibAdBannerRtb obj) {
                this$0 = obj;
        }

        /**
         * Only logs the URI; no banner state changes.
         */
        @Override
        public void a(final String imagUri) {
                LogUtil.getInstance().debug(this.getClass(), "onLoadingCancelled - imagUri : " + imagUri);
        }

        @Override
        public void a(final String imagUri, final View view, final Bitmap loadedImage) {
                LogUtil.getInstance().debug(this.getClass(), "onLoadingComplete - imagUri : " + imagUri
                        + ", loadedImage : " + loadedImage);

                if (loadedImage != null) {
                        try {
                                // Ignores results for a view the banner no longer holds, for
                                // example after clearResources, so a late load cannot show a stale
                                // banner.
                                if (this$0.imageRef.get() == null || this$0.imageRef.get() != view) {
                                        return;
                                }

                                // Cancels every callback and message still queued on the banner's
                                // handler and drops it, so nothing pending runs once the image has
                                // been shown.
                                if (this$0.handler != null) {
                                        this$0.handler.removeCallbacksAndMessages(null);
                                        this$0.handler = null;
                                }

                                if (this$0.imageRef != null && this$0.imageRef.get() != null) {

                                        // The image is only revealed if PlatformManager reports
                                        // the banner as shown; otherwise the parent is told the ad
                                        // failed.
                                        if( !PlatformManager.getInstance().isViewShown( this$0 , this$0.parentBanner) ){
                                                this$0.fallbackToParent();
                                                return;
                                        }

                                        this$0.imageRef.get().setVisibility(View.VISIBLE);

                                        // Sets the parent's state before asking it to display this
                                        // banner.
                                        this$0.parentBanner.setAdState(4);
                                        this$0.parentBanner.showAdView(this$0);

                                        // report the impression
                                        if( this$0.adData != null && this$0.adData.impressionUrl!=null ){
                                                // Each URL is requested only when ad data exists and
                                                // the URL is non-null.
                                                new HttpRequester().request(this$0.adData.impressionUrl, null, HttpRequester.Method.GET);
                                        }
                                        if( this$0.adData != null && this$0.adData.trackingUrl!=null ){
                                                new HttpRequester().request(this$0.adData.trackingUrl, null, HttpRequester.Method.GET);
                                        }

                                } else {
                                        this$0.fallbackToParent();
                                }
                        } catch (Exception e) {

                        }
                } else {
                        this$0.fallbackToParent();
                }
        }

        /**
         * Every failed load falls back to the parent banner after logging.
         */
        @Override
        public void a(final String imagUri, final FailReason failReason) {
                LogUtil.getInstance().debug(this.getClass(), "onLoadingFailed - imagUri : " + imagUri
                        + ", failReason : " + failReason.a);
                this$0.fallbackToParent();
        }
}
