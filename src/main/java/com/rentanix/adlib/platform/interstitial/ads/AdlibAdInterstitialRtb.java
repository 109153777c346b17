/*
 * Shows one real-time-bid interstitial ad, either a looping muted video from a locally cached file
 * or a remote image, with an app info block and an optional description sized to fit the remaining
 * height. loadAd parses the JSON into an ad item, builds the media view and calls layoutAd, at
 * once for video and only after the image finishes loading for images. layoutAd rebuilds the whole
 * view tree from the current adWidth, adHeight and displayType, so it can run again on
 * configuration change. The video player is created when the SurfaceView's surface appears, and a
 * second translucent surface is added a second later as a button that opens the full-screen
 * player. Attaching to a window fires impression requests, and detaching releases the player,
 * handler and views.
 */
package com.rentanix.adlib.platform.interstitial.ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentanix.adlib.AdlibInterstitialView;
import com.rentanix.adlib.AdlibVideoPlayer;
import com.rentanix.adlib.nativead.aditem.ImageAdItem;
import com.rentanix.adlib.nativead.aditem.VideoAdItem;
import com.rentanix.adlib.nativead.aditem.NativeAdItem;
import com.rentanix.adlib.nativead.NativeVideoManager;
import com.rentanix.adlib.util.LogUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

@SuppressLint("NewApi")
public class AdlibAdInterstitialRtb extends AdlibInterstitialView implements
		Callback {

	/**
	 * Holds exactly one media view, either the video surface or the image view. layoutAd clears it
	 * and adds that view again on each pass.
	 */
	FrameLayout mediaFrame = null;
	/**
	 * Root vertical column added to this view, holding the media frame and the text blocks. It is
	 * also the click target for the whole ad.
	 */
	private LinearLayout adContainer = null;

	/**
	 * Set by loadAd and read by layoutAd and the click handler to choose between the video and
	 * image paths.
	 */
	private boolean isVideo = false;
	private String videoUrl = null;

	Context context = null;
	/**
	 * Parsed ad that every layout and click path reads. Clicking before loadAd has set it fails on
	 * the clickUrl access.
	 */
	NativeAdItem adItem = null;
	private JSONObject adJson = null;

	/**
	 * Created only on the image path. release() clears its pending callbacks.
	 */
	private Handler handler = null;

	private MediaPlayer mediaPlayer = null;

	private SurfaceView videoSurface = null;
	/**
	 * The overlay button surface. It is replaced, not stacked, each time the video surface
	 * changes.
	 */
	ButtonSurface closeButton = null;

	private ImageView imageView;

	String mediaKey = null;

	/**
	 * Set only by the image load callback. The delayed check in loadAd reads it just to log slow
	 * loads.
	 */
	private boolean imageLoaded = false;

	public AdlibAdInterstitialRtb(Context context, String mediaKey) {
		super(context);

		adContainer = new LinearLayout(context);
		adContainer.setBackgroundColor(Color.TRANSPARENT);
		adContainer.setOrientation(LinearLayout.VERTICAL);
		adContainer.setGravity(Gravity.CENTER);
		addView(adContainer);

		mediaFrame = new FrameLayout(context);
		this.context = context;
		this.mediaKey = mediaKey;

		// The click listener reads adItem when it runs, so it always uses the ad loaded most
		// recently.
		adContainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (clickListener != null)
					clickListener.onClick(v);

				// The second numeric argument differs between video and image clicks, and the last
				// three match the values passed to the video player.
				if(isVideo)
					com.rentanix.adlib.platform.PlatformUtil.getInstance().handleClick(context,
							AdlibAdInterstitialRtb.this.adItem.clickUrl, mediaKey, 2, 2, 4);
				else
					com.rentanix.adlib.platform.PlatformUtil.getInstance().handleClick(context,
							AdlibAdInterstitialRtb.this.adItem.clickUrl, mediaKey, 1, 2, 4);

			}
		});
	}

	/**
	 * The only caller passes true, so playback always starts muted. A null Boolean would throw
	 * when unboxed.
	 */
	private void setMute(Boolean mute) {
		if (mediaPlayer != null) {
			// volume on a logarithmic scale
			float volume = (float) (Math.log(1) / Math.log(100));
			// Math.log(1) is 0, so volume is 0 and the unmuted branch sets both channels to 1 - 0
			// = 1.0, full volume.
			if (mute) {
				mediaPlayer.setVolume(0, 0);
				return;
			}
			mediaPlayer.setVolume(1 - volume, 1 - volume);
		}
	}

	/**
	 * Rebuilds the whole tree: it sizes the media to adWidth, then adds title and description
	 * blocks only if they fit in adHeight minus the media height.
	 */
	private void layoutAd() {
		FrameLayout.LayoutParams fpmediaFrame;
		if (displayType == 3)
			fpmediaFrame = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		else
			fpmediaFrame = new FrameLayout.LayoutParams(adWidth,
					FrameLayout.LayoutParams.WRAP_CONTENT);
		fpmediaFrame.gravity = Gravity.CENTER;

		adContainer.setLayoutParams(fpmediaFrame);

		if( adItem == null )
			return;

		if (adItem instanceof VideoAdItem) {
			// Video always uses 16:9 at full width, for example adWidth 720 gives 720 * 9 / 16 =
			// 405.
			int videoHeight = adWidth * 9 / 16;

			FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) videoSurface
					.getLayoutParams();
			ll.width = adWidth;
			ll.height = videoHeight;
			videoSurface.setLayoutParams(ll);

			mediaFrame.setLayoutParams(new FrameLayout.LayoutParams(
					adWidth, videoHeight));
		} else if (adItem instanceof ImageAdItem) {

			// Keeps the image aspect ratio at full width. For example a 600x500 image at adWidth
			// 720 gives 720 * 500 / 600 = 600.
			int parentHeight = adWidth * adItem.imageHeight / adItem.imageWidth;

			if(imageView != null) {
				FrameLayout.LayoutParams il = (FrameLayout.LayoutParams) imageView.getLayoutParams();
				il.width = adWidth;
				il.height = parentHeight;
				imageView.setLayoutParams(il);

				mediaFrame.setLayoutParams(new FrameLayout.LayoutParams(
						adWidth, parentHeight));
			}
		}

		// Both containers are emptied and refilled so that repeated calls, such as from
		// refreshLayout, never leave duplicate children.
		mediaFrame.removeAllViews();
		adContainer.removeAllViews();

		if (adItem instanceof VideoAdItem) {
			mediaFrame.setBackgroundColor(Color.BLACK);
			mediaFrame.addView(videoSurface);
		}
		else if (adItem instanceof ImageAdItem){
			mediaFrame.setBackgroundColor(Color.BLACK);
			mediaFrame.addView(imageView);
		}

		adContainer.addView(mediaFrame);

		// 남은 공간이 텍스트를 보여주기에 충분한지 검사

		int availableHeight = 0;

		// Remaining height for text. For example adHeight 1000 minus a 405 px video leaves 595.
		if(isVideo) {
			if(videoSurface != null) {
				LogUtil.getInstance().b(getClass(), "video height:" + videoSurface.getLayoutParams().height);
				availableHeight = adHeight - videoSurface.getLayoutParams().height;
			}
		}else{
			if(imageView != null) {
				LogUtil.getInstance().b(getClass(), "image height:" + imageView.getLayoutParams().height);
				availableHeight = adHeight - imageView.getLayoutParams().height;
			}
		}

		// With no room below the media, the ad shows only the media frame.
		if (availableHeight <= 0)
			return;

		int padding = dpToPx(10);

		LinearLayout textFrame = new LinearLayout(getContext());
		ViewGroup.LayoutParams llTxt = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		textFrame.setLayoutParams(llTxt);
		textFrame.setOrientation(LinearLayout.VERTICAL);
		textFrame.setPadding(padding, padding, padding, dpToPx(10));

		//rtb version
		RelativeLayout appinfo = new RelativeLayout(getContext());
		ViewGroup.LayoutParams llApp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		appinfo.setLayoutParams(llApp);

		//icon image
		ImageView mIcon = new ImageView(getContext());
		// A fixed id lets the text column be placed RIGHT_OF the icon within this RelativeLayout.
		mIcon.setId(1);

		RelativeLayout.LayoutParams rlImg = new RelativeLayout.LayoutParams(
				dpToPx(45), dpToPx(45));
		rlImg.addRule(RelativeLayout.CENTER_VERTICAL);


		mIcon.setLayoutParams(rlImg);
		appinfo.addView(mIcon);

		com.rentanix.adlib.platform.PlatformUtil.getInstance().loadIcon(adItem.iconUrl,
				mIcon);

		LinearLayout textLayout = new LinearLayout(getContext());
		RelativeLayout.LayoutParams rllTxt = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Puts the title and rating to the right of the 45 dp icon with a 10 dp gap.
		rllTxt.addRule(RelativeLayout.RIGHT_OF, mIcon.getId());
		rllTxt.leftMargin = dpToPx(10);
		rllTxt.addRule(RelativeLayout.CENTER_VERTICAL);
		textLayout.setLayoutParams(rllTxt);
		textLayout.setOrientation(LinearLayout.VERTICAL);

		//title app name
		TextView mDesc = new TextView(getContext());
		mDesc.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		mDesc.setSingleLine(true);
		mDesc.setEllipsize(TextUtils.TruncateAt.END);
		mDesc.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		mDesc.setTextColor(0xff222222);
		mDesc.setText(adItem.title);
		mDesc.setPaintFlags(mDesc.getPaintFlags()
				| Paint.FAKE_BOLD_TEXT_FLAG);
		textLayout.addView(mDesc);

		//ratingbar
		RatingBar rating = new RatingBar(getContext(), null,
				android.R.attr.ratingBarStyleSmall);
		rating.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		// Set the ratingbar
		LayerDrawable layers = (LayerDrawable) rating
				.getProgressDrawable();
		layers.getDrawable(0).setColorFilter(Color.GRAY,
				PorterDuff.Mode.SRC_ATOP); // for empty stars
		layers.getDrawable(1).setColorFilter(Color.GRAY,
				PorterDuff.Mode.SRC_ATOP); // for partial stars
		layers.getDrawable(2).setColorFilter(0xffffb22d,
				PorterDuff.Mode.SRC_ATOP); // for filled stars
		rating.setRating(adItem.rating);
		textLayout.addView(rating);

		appinfo.addView(textLayout);


		textFrame.addView(appinfo);

		// measure
		textFrame.measure(View.MeasureSpec.makeMeasureSpec(adWidth,
				View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(
				availableHeight, View.MeasureSpec.AT_MOST));

		// The title block was measured with AT_MOST bounds, so its measured height can be compared
		// with the remaining space below.
		LogUtil.getInstance().b(getClass(),
				"textFrame.getMeasuredHeight():" + textFrame.getMeasuredHeight());
		LogUtil.getInstance()
				.b(getClass(), "availableHeight:" + availableHeight);

		//TextLayout의 height가 FixedHeight보다 작다면, html Desc가 들어갈 수 있을만큼의 사이즈 여유가 있다.
		if (textFrame.getMeasuredHeight() < availableHeight) {

			// The description is measured against whatever height is left after the title block.
			// For example, 595 minus a 120 px title block leaves 475.
			availableHeight -= textFrame.getMeasuredHeight();

			// html Desc 표시
			LinearLayout textFrame2 = new LinearLayout(getContext());
			ViewGroup.LayoutParams llTxt2 = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			textFrame2.setLayoutParams(llTxt2);

			if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
				textFrame2.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil.getInstance()
						.createBackground(context, 1));
			else
				textFrame2.setBackground(com.rentanix.adlib.platform.PlatformUtil.getInstance().createBackground(
						context, 1));


			textFrame2.setOrientation(LinearLayout.VERTICAL);
			textFrame2.setPadding(padding, padding, padding, dpToPx(16));
			TextView mCopy2 = new TextView(getContext());
			mCopy2.setLayoutParams(new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT));
			mCopy2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			mCopy2.setTextColor(0xff222222);
			mCopy2.setPadding(0,0,0,0);
			mCopy2.setText(adItem.description);
			textFrame2.addView(mCopy2);

			// measure
			textFrame2.measure(View.MeasureSpec.makeMeasureSpec(adWidth,
					View.MeasureSpec.AT_MOST), View.MeasureSpec
					.makeMeasureSpec(availableHeight, View.MeasureSpec.AT_MOST));

			LogUtil.getInstance()
					.b(getClass(),
							"textFrame2.getMeasuredHeight():"
									+ textFrame2.getMeasuredHeight());
			LogUtil.getInstance().b(getClass(),
					"availableHeight:" + availableHeight);

			// html Desc의 높이가 FixedHeight보다 작다면 표시
			if (textFrame2.getMeasuredHeight() < availableHeight) {

				// For display types 0, 1 and 5 the title block goes below the media on a white
				// background. Other types insert it at index 0, above the media.
				if (displayType == 0 || displayType == 1 || displayType == 5) {
					textFrame.setBackgroundColor(Color.WHITE);

					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
						textFrame2.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 1));
					else
						textFrame2.setBackground(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 1));

					// Appended after the media frame, so the order reads media, title,
					// description.
					adContainer.addView(textFrame);
				} else {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
						textFrame.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 0));
					else
						textFrame.setBackground(com.rentanix.adlib.platform.PlatformUtil.getInstance().createBackground(
								context, 0));

					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
						textFrame2.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 1));
					else
						textFrame2.setBackground(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 1));
					// Index 0 puts the title block before the media frame, and the description is
					// then appended after the media.
					adContainer.addView(textFrame, 0);
				}
				adContainer.addView(textFrame2);
			} else {

				// The description did not fit, so only the title block is added, using the same
				// placement rule as above.
				if (displayType == 0 || displayType == 1 || displayType == 5) {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
						textFrame.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 1));
					else
						textFrame.setBackground(com.rentanix.adlib.platform.PlatformUtil.getInstance()
								.createBackground(context, 1));

					adContainer.addView(textFrame);
				} else {
					if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN)
						textFrame.setBackgroundDrawable(com.rentanix.adlib.platform.PlatformUtil
								.getInstance().createBackground(context, 0));
					else
						textFrame.setBackground(com.rentanix.adlib.platform.PlatformUtil.getInstance().createBackground(
								context, 0));

					adContainer.addView(textFrame, 0);
				}
			}

		}
	}

	/**
	 * Reports whether the cached video file exists and can be set as a data source. The player
	 * made here is released and rebuilt in surfaceCreated, once a display surface exists.
	 */
	private boolean prepareVideo() {
		try {
			if (this.videoUrl != null) {

				if (NativeVideoManager.getInstance().getCachedFilePath(videoUrl) != null) {

					FileInputStream fis = null;
					try {

						if (mediaPlayer != null)
							NativeVideoManager.getInstance().releaseMediaPlayer(mediaPlayer);

						// Any earlier player is released first, and the new one is registered with
						// NativeVideoManager so it can be released later.
						mediaPlayer = new MediaPlayer();
						NativeVideoManager.getInstance().addMediaPlayer(mediaPlayer);

							String filePath = NativeVideoManager.getInstance().getCachedFilePath(videoUrl);

							// If getCachedFilePath returns null here, or the file cannot be
							// opened, the exception is caught and the method returns false.
							fis = new FileInputStream(filePath);
							mediaPlayer.setDataSource(fis.getFD());
							return true;

					} catch (Exception e) {
						LogUtil.getInstance().a(getClass(), e);
					} finally {
						// This finally block also runs after the return true above, so the stream
						// is closed on both success and failure.
						if (fis != null) {
							try {
								fis.close();
							} catch (Exception e) {
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtil.getInstance().a(getClass(), e);
		}

		return false;
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		// Recomputes the size and rebuilds the layout before the superclass handles the new
		// configuration.
		refreshLayout();
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Releasing the player and views on detach stops playback when the ad leaves the screen.
		release();
		super.onDetachedFromWindow();
	}

	@Override
	protected void onAttachedToWindow() {

		try{
			// Fires each impression URL as a GET on every attach. Any failure is swallowed so that
			// attaching always proceeds.
			if (adItem != null) {
				if (adItem.impressionUrl != null) {
					new com.rentanix.adlib.util.HttpRequest()
							.send(adItem.impressionUrl, null, com.rentanix.adlib.util.HttpRequest.Method.GET);
				}

				if (adItem.extraImpressionUrl != null) {
					new com.rentanix.adlib.util.HttpRequest().send(adItem.extraImpressionUrl, null,
							com.rentanix.adlib.util.HttpRequest.Method.GET);
				}
			}
		} catch (Exception e) {
		}
		super.onAttachedToWindow();
	}

	@Override
	public final boolean loadAd(Object ad) {
		try {
			// A non-JSONObject argument throws here, and the outer catch turns that into a false
			// return.
			adJson = (JSONObject) ad;

			adItem = com.rentanix.adlib.rtb.RtbAdParser.getInstance().parse(adJson);
			isVideo = false;
			FrameLayout.LayoutParams fpmediaFrame;


			// Display type 3 lets the container wrap its content. All other types fix it at
			// adWidth by adHeight until layoutAd switches the height to wrap content.
			if (displayType == 3)
				fpmediaFrame = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
			else
				fpmediaFrame = new FrameLayout.LayoutParams(adWidth, adHeight);

			fpmediaFrame.gravity = Gravity.CENTER;
			adContainer.setLayoutParams(fpmediaFrame);

			// Video ads succeed only if the cached file is usable. Otherwise everything is
			// released and loading fails.
			if (adItem instanceof VideoAdItem) {
				isVideo = true;

				this.videoUrl = ((VideoAdItem) adItem).videoUrl;

				boolean prepared = prepareVideo();

				if (prepared == true) {

					int videoHeight = adWidth * 9 / 16;
					FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
							adWidth, videoHeight);
					frameParams.gravity = Gravity.CENTER;

					// The surface is created once and reused on later loads. Its callback starts
					// the real player when the surface appears.
					if (videoSurface == null) {
						videoSurface = new SurfaceView(this.context);
						videoSurface.getHolder().addCallback(this);
						videoSurface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
						videoSurface.setZOrderOnTop(true);
						videoSurface.setLayoutParams(frameParams);
						mediaFrame.addView(videoSurface);
					}

					// layoutAd re-adds the surface after clearing mediaFrame, so the addView above
					// is replaced rather than duplicated.
					layoutAd();

					return true;
				} else {
					release();
					return false;
				}
			} else if ( adItem instanceof ImageAdItem){

				imageView = new ImageView(getContext());
				imageView.setBackgroundColor(Color.TRANSPARENT);

				// An imageWidth of zero throws ArithmeticException here, and loadAd then returns
				// false.
				int parentHeight = adWidth * adItem.imageHeight / adItem.imageWidth;

				imageView.setLayoutParams(new FrameLayout.LayoutParams(adWidth,
						parentHeight));

				// Reset before the load starts, so the two-second check logs only if this load is
				// still pending.
				imageLoaded = false;

				if(imageView != null) {

					mediaFrame.addView(imageView);

					handler = new Handler();

					handler.postDelayed(new Runnable() {
						@Override
						public void run() {

							if ( ! imageLoaded){
								LogUtil.getInstance().b(getClass(),
										"Imageview loading time is delayed.");
							}
						}
					}, 2000);

					// isVideo is still false on this path, so this always picks the image URL.
					String imageUri = isVideo ? ((VideoAdItem) adItem).thumbnailUrl
							: ((ImageAdItem) adItem).imageUrl;
					com.rentanix.adlib.platform.PlatformUtil.getInstance().loadImage(
							imageUri, imageView,
							new com.rentanix.adlib.auil.core.listener.a_2() {
								@Override
								public void a(String uri) {
									LogUtil.getInstance().b(getClass(),
											"onLoadingCancelled - imagUri : "
													+ uri);
								}

								@Override
								public void a(String uri,
										android.view.View view,
										android.graphics.Bitmap loadedImage) {
									LogUtil.getInstance()
											.b(getClass(),
													"onLoadingComplete - imagUri : "
															+ uri
															+ ", loadedImage : "
															+ loadedImage);
									if (loadedImage != null) {
										try {
											// The identity check ignores callbacks for an image
											// view that release() or a later load has already
											// replaced.
											if (imageView != null && imageView == view) {
												imageLoaded = true;
												layoutAd();
											}
										} catch (Exception e) {
										}
									}
								}

								@Override
								public void a(String uri,
										com.rentanix.adlib.auil.core.assist.b_2 failReason) {
									LogUtil.getInstance()
											.b(getClass(),
													"onLoadingFailed - imagUri : "
															+ uri
															+ ", failReason : "
															+ failReason.a);
								}

							});
					// Returns true before the image arrives. The layout appears only when the
					// completion callback calls layoutAd.
					return true;
				}

			}
		} catch (Exception e) {
		}

		// Reached when an exception is caught, or when the ad item is neither a video nor an image
		// item.
		return false;
	}

	@Override
	public final void refreshLayout() {
		updateSize();
		layoutAd();
	}

	@Override
	public final void release() {
		try {

			if (this.handler != null) {
				// Drops the pending two-second load check so it cannot run after release.
				this.handler.removeCallbacksAndMessages(null);
				this.handler = null;
			}

			// The player is released through NativeVideoManager, which also received it in
			// addMediaPlayer.
			if (mediaPlayer != null)
				NativeVideoManager.getInstance().releaseMediaPlayer(mediaPlayer);

			// The video surface may be null for image ads, and any exception in this block is
			// swallowed.
			com.rentanix.adlib.platform.PlatformUtil.getInstance().releaseView(videoSurface);
			com.rentanix.adlib.platform.PlatformUtil.getInstance().releaseView(adContainer);
			if(imageView != null) {
				com.rentanix.adlib.platform.PlatformUtil.getInstance().releaseImageView(imageView);
				com.rentanix.adlib.platform.PlatformUtil.getInstance().releaseView((View) imageView);
				imageView = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		LogUtil.getInstance().b(getClass(), "surfaceChanged");

		// A local handler is used here, so release() does not cancel this delayed runnable.
		Handler handler1 = new Handler();
		handler1.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Removing the previous button first keeps one button in the frame however many
				// times the surface changes.
				if (closeButton != null) {
					try {
						mediaFrame.removeView(closeButton);
					} catch (Exception e) {
					}
				}
				// The button is a separate surface drawn on top of the video surface, which itself
				// is ordered on top of the window.
				closeButton = new ButtonSurface(context);
				closeButton.setZOrderOnTop(true);

				FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(
						com.rentanix.adlib.platform.PlatformUtil.getInstance().dipToPixel(
								context, 30), com.rentanix.adlib.platform.PlatformUtil.getInstance()
								.dipToPixel(context, 30));

				closeParams.gravity = Gravity.RIGHT
						| Gravity.BOTTOM;
				closeButton.setLayoutParams(closeParams);
				closeButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						try {

							// The casts assume a video ad, which holds because only the video path
							// registers this surface callback.
							Intent video = new Intent(context,
									AdlibVideoPlayer.class);
							Bundle b = new Bundle();
							b.putString("play_url", ((VideoAdItem) adItem).videoUrl);
							b.putString("clk_url", ((VideoAdItem) adItem).clickUrl);
							b.putInt("force_time", ((VideoAdItem) adItem).forceTime);
							b.putString("mediaKey", mediaKey);
							b.putString("btnText", ((VideoAdItem) adItem).buttonText);

							b.putInt("inventory", 2);
							b.putInt("svc", 4);

							video.putExtras(b);
							context.startActivity(video);
						} catch (Exception e) {
						}
					}
				});

				mediaFrame.addView(closeButton);
			}
		}, 1000);

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		LogUtil.getInstance().b(getClass(), "surfaceCreated");

		FileInputStream fis = null;
		try {

			// Discards the player created by prepareVideo and builds one attached to this
			// surface's holder.
			NativeVideoManager.getInstance().releaseMediaPlayer(mediaPlayer);

			mediaPlayer = new MediaPlayer();
			NativeVideoManager.getInstance().addMediaPlayer(mediaPlayer);

			// The display must be set before playback starts, or the video would play with no
			// picture.
			mediaPlayer.setDisplay(holder);

			try {
				String filePath = NativeVideoManager.getInstance().getCachedFilePath(videoUrl);

				fis = new FileInputStream(filePath);
				mediaPlayer.setDataSource(fis.getFD());
			} catch (Exception e) {
				LogUtil.getInstance().a(getClass(), e);
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (Exception e) {
					}
				}
			}

			// Looping is set and preparation starts asynchronously. Playback begins only in the
			// onPrepared listener below.
			mediaPlayer.setLooping(true);
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					LogUtil.getInstance().b(getClass(), "MediaPlayer onPrepared");
					// Playback always starts muted.
					setMute(true);
					mediaPlayer.start();
				}
			});
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
					LogUtil.getInstance().c(getClass(), "MediaPlayer onError - what:" + what + ", extra:" + extra);
					return false;
				}
			});
		} catch (Exception e) {
			LogUtil.getInstance().a(getClass(), e);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		LogUtil.getInstance().b(getClass(), "surfaceDestroyed");
	}

	/**
	 * Translucent surface that draws a single icon bitmap once when created. It serves as the
	 * clickable button over the video.
	 */
	public class ButtonSurface extends SurfaceView implements Callback {

		private Context context;

		public ButtonSurface(Context context) {
			super(context);

			this.context = context;

			getHolder().addCallback(this);
			getHolder().setFormat(PixelFormat.TRANSLUCENT);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// The canvas is locked and then always unlocked and posted in the finally block, even
			// if drawing the bitmap fails.
			synchronized (holder) {
				Canvas c = holder.lockCanvas();
				if (c != null) {
					try {
						c.drawColor(Color.TRANSPARENT, android.graphics.PorterDuff.Mode.CLEAR);
						// The target rectangle spans 25 - 5 = 20 dp by 24 - 6 = 18 dp, matching
						// the 20x18 dp scaled bitmap, so it is drawn without further scaling.
						Rect r = new Rect(com.rentanix.adlib.platform.PlatformUtil.getInstance()
								.dipToPixel(context, 5), com.rentanix.adlib.platform.PlatformUtil
								.getInstance().dipToPixel(context, 6), com.rentanix.adlib.platform.PlatformUtil
								.getInstance().dipToPixel(context, 25), com.rentanix.adlib.platform.PlatformUtil
								.getInstance().dipToPixel(context, 24));
						AssetManager am = context.getAssets();
						if (am != null) {
							InputStream is = null;
							try {
								is = am.open("adlib/native_full_play.png");
								Bitmap orgBitmap = BitmapFactory.decodeStream(is);
								// The scaled copy is recycled right after drawing, because the
								// canvas has already rendered it.
								Bitmap resizeBitmap = Bitmap.createScaledBitmap(orgBitmap,
										com.rentanix.adlib.platform.PlatformUtil.getInstance().dipToPixel(
												context, 20), com.rentanix.adlib.platform.PlatformUtil
												.getInstance().dipToPixel(context, 18), true);
								c.drawBitmap(resizeBitmap, null, r, null);
								resizeBitmap.recycle();
							} catch (IOException e) {
								e.printStackTrace();
							} finally {
								if (is != null) {
									try {
										is.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							}
						}
					} finally {
                        holder.unlockCanvasAndPost(c);
					}
				}
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {

		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
		}
	}
}
