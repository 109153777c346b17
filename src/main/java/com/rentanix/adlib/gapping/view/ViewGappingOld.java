/*
 * Hosts a 3D content player inside this LinearLayout and reports its progress to a GappingListener
 * as (category, value) events. start validates the three engine map entries and adds a
 * RelativeLayout root. It then builds two main-looper handlers, and only after that calls
 * checkEngineSupport, which creates the TriDLoader with both handlers. On message 0,
 * messageHandler creates the TriDContentsView, loads the content path and arms a 4-second timeout.
 * On message 100, sent once the content reports ready, it starts playback and, unless the path
 * contains "banner", adds replay, sound and close buttons. stateHandler turns loader states into
 * listener events, and onPause, onResume and onDestroy forward the lifecycle to the content view.
 */
package com.rentanix.adlib.gapping.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.rentanix.adlib.adrra.trid.OnNotifyListener;
import com.rentanix.adlib.adrra.trid.TriDContentsView;
import com.rentanix.adlib.adrra.trid.TriDLoader;
import com.rentanix.adlib.platform.PlatformManager;

import java.io.File;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ViewGappingOld extends LinearLayout {

	/**
	 * Main-looper handler built in start: what 0 builds and loads the content view, what 100
	 * starts playback. It must exist before checkEngineSupport runs, because that method passes it
	 * to the TriDLoader.
	 */
	Handler messageHandler;
	/**
	 * Receives (category, value) events. onDestroy sets it to null, which is why every use is
	 * null-checked.
	 */
	GappingListener listener;
	Context mContext;
	/**
	 * Set by start or setActivity; setDim and the content setup dereference it.
	 */
	Activity mActivity;
	
    /**
     * Created on message 0 and set to null by the close button, so later lifecycle calls skip it.
     */
    TriDContentsView contentsView;
	RelativeLayout rootLayout;
	private ImageView soundButton;
	private LinearLayout buttonBar;

	/**
	 * Engine values copied from the map passed to start; message 0 later overwrites enginePath
	 * with the loader's own path.
	 */
	private String engineVersion = "";
	String enginePath = "";
	private String contentsPath = "";
	
	/**
	 * Chosen from the ringer mode in start. vibrationMode only changes which icon is shown, while
	 * soundOff decides the "on"/"off" value sent to the content.
	 */
	boolean vibrationMode = false;
	boolean soundOff = false;
	/**
	 * Set when the content reports play/tap or play/ready; if it is still false when the 4-second
	 * timer fires, the gapping is destroyed.
	 */
	boolean contentsReady = false;
	
	/**
	 * Chosen on message 0 and read later by the posted addView.
	 */
	RelativeLayout.LayoutParams contentsParams;
	
    /**
     * Button edge length in dp; at density 2.0 each button is 70 px square.
     */
    private int buttonSizeDp = 35;
    TriDLoader engineLoader;
    private Handler stateHandler;

	/**
	 * Only stores the context; nothing else works until start is called.
	 */
	public ViewGappingOld(Context context, AttributeSet attrs) {
		super(context,attrs);
		mContext = context;
	}

	/**
	 * update sound icon image and notify sound state(On/Off) to contents
	 */
	final void updateSoundIcon() {
		try {

            // The vibrate icon is checked first because vibrate mode also sets soundOff to true,
            // so the sound-off icon would otherwise hide it.
            if (vibrationMode) {
                PlatformManager.getInstance().loadImage("assets://adlib/gapping_vib_mode.png", soundButton);
            } else if (soundOff) {
                PlatformManager.getInstance().loadImage("assets://adlib/gapping_sound_off.png", soundButton);
            } else {
                PlatformManager.getInstance().loadImage("assets://adlib/gapping_sound_on.png", soundButton);
            }

			// Keeps the content's sound state in step with the icon; before the content view
			// exists, only the icon changes.
			if(contentsView != null)
				contentsView.notify("sound", soundOff ? "off" : "on");
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns true when the device reports OpenGL ES 2.0 or newer and the loader is ready or still
	 * preparing. reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is 2.0
	 * and 3.1 (0x30001) also passes. As a side effect it creates engineLoader with both handlers,
	 * so it must run after they exist.
	 */
	private boolean checkEngineSupport() {

        boolean enginesupport = false;
        int glEsVersion = ((ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion;
        enginesupport = glEsVersion >= 0x20000;

        if(enginesupport){

            if(mContext != null)
                engineLoader = new TriDLoader(mContext,messageHandler,this.engineVersion,stateHandler);
            if(engineLoader != null){
                enginesupport = engineLoader.ready();
                if( !enginesupport ){
                    try{
                        // If getState throws, support stays false and start returns "4".
                        int state = engineLoader.getState();
                        // engine is still being prepared
                        if( state == 0 || state == 1){
                            enginesupport = true;
                        }
                    }catch(Exception e){
                        ;
                    }
                }
            }

        }

		return enginesupport;
	}

	/**
	 * Rounds to the nearest pixel: 50 dp at density 2.625 gives 131.25 + 0.5 = 131.75, truncated
	 * to 131.
	 */
	public final int dpToPx(int dp) {
		float density = mContext.getResources().getDisplayMetrics().density;
		return (int) ((float) dp * density + 0.5f);
	}

    /**
     * @param engine
     *      key : ENGINE_PATH, ENGINE_VERSION, CONTENTS_PATH
     */
	public final String start(final Activity activity, GappingListener gappingListener, Map<String,String> engine) {


        // mActivity is assigned further down, so on a first call this only has an effect if
        // setActivity ran earlier; any exception inside setDim is swallowed.
        setDim();

        engineVersion = engine.get("ENGINE_VERSION");
        enginePath = engine.get("ENGINE_PATH");
        contentsPath = engine.get("CONTENTS_PATH");

        // Return codes: "1" for a missing or empty map entry, "4" when the engine is unsupported,
        // "2" for an exception during setup, and "0" otherwise.
        String resultCode = "0";

        if(engineVersion == null || engineVersion.equals(""))
            return "1";

        if(enginePath == null || enginePath.equals(""))
            return "1";

        if(contentsPath == null || contentsPath.equals(""))
            return "1";

		mActivity = activity;
		try {

			this.listener = gappingListener;

            // Event 100/"1" marks the start of setup; the other category-100 values sent here are
            // 2 (ready), 3 (playing), 4 (end), 6 (engine file missing), 7 (failure), 8 (destroyed)
            // and 9 (loader state 2).
            if(this.listener != null)
			    this.listener.onEvent(100,"1");

			rootLayout = new RelativeLayout(activity);
			rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));

            // Attaching is posted to the UI thread so that start can be called from another
            // thread; if it fails, the failure is reported as 100/"7".
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        ViewGappingOld.this.addView(rootLayout);
                    } catch (Exception e) {
                        if(ViewGappingOld.this.listener != null)
                            ViewGappingOld.this.listener.onEvent(100,"7");
                    }
                }
            });

			messageHandler = new Handler(Looper.getMainLooper()) {

				public void handleMessage(Message msg) {

					switch (msg.what) {
					case 0:
                        // The timer later compares this reference with GappingManager's current
                        // view, so a timeout from an older view cannot destroy a newer one.
                        final ViewGappingOld x = ViewGappingOld.this;
						final String fp = contentsPath;

                        // Runs on the Timer thread after 4000 ms. If this view is still the live,
                        // current gapping view and the content never became ready, it destroys the
                        // gapping and posts 100/"7" to the current listener on the main thread.
                        TimerTask task = new TimerTask(){
                            public void run(){

                                if(GappingManager.getInstance().isGappingAlive() && x != null && x == GappingManager.getInstance().getCurrentView() ) { // 시간이내 할당 실패

                                    if(!contentsReady){
                                        GappingManager.getInstance().destroy();
                                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                                            public void run() {
                                                if(GappingManager.getInstance().getCurrentListener() != null)
                                                    GappingManager.getInstance().getCurrentListener().onEvent(100,"7");
                                            }
                                        });
                                    }
                                }
                            }
                        };

						new Timer().schedule(task, 4000); // pass to method in milliseconds

                        // Banner content fills the width at a fixed 50 dp height (100 px at
                        // density 2.0); any other content wraps its own size.
                        if(fp.contains("banner"))
							contentsParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, dpToPx(50));
						else
							contentsParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                        // delegate contents event
						final OnNotifyListener contentsListener = new OnNotifyListener() {
                            // Translates content notifications into listener events. play/tap
                            // marks the content ready and resends the sound state. play/ready
                            // marks it ready, emits 100/"2" and sends message 100 to start
                            // playback. play/end emits 100/"4". actn with any value other than
                            // empty or "close" is forwarded as event 200. Every call returns 0.
                            public int onNotify(String types, String values) {
                                types = (types == null) ? "" : types;
                                values = (values == null) ? "" : values;

                                if (types.equals("play")) {

                                    if(values.equals("tap")){

                                        contentsReady = true;
                                        if(contentsView != null)
                                            contentsView.notify("sound", soundOff ? "off" : "on");

                                    } else if(values.equals("ready")){

                                        contentsReady = true;
                                        if(listener != null)
                                            listener.onEvent(100, "2");

                                        // Playback setup is deferred to message 100 on this same
                                        // handler instead of being done inside the callback.
                                        messageHandler.sendEmptyMessage(100);

                                    } else if(values.equals("end")){

                                        if(listener != null){
                                            listener.onEvent(100, "4");
                                        }

                                    }
                                } else if (types.equals("actn")) {
                                    if (!values.equals("") && !values.equals("close")) {
                                        if (listener != null) {
                                            listener.onEvent(200, values);
                                        }
                                    }
                                } else if (types.equals("point")) {
                                }
                                return 0;
                            }
                        };

                        // With no loader nothing is created here, and the 4-second timer then
                        // reports the failure.
                        if (engineLoader != null) {
                            enginePath = engineLoader.getEnginePath();

                            try {
                                // A missing engine file is reported as 100/"6" and no view is
                                // created.
                                if (new File(enginePath).exists()) {
                                    contentsView = new TriDContentsView(mContext, null, null, null, contentsListener, enginePath, false, false);
                                    contentsView.setZOrderOnTop(false);
                                    contentsView.setFocusable(true);
                                    contentsView.setFocusableInTouchMode(true);
                                    // messageHandler runs on the main looper, so runOnUiThread
                                    // executes this at once and the view is attached before
                                    // goToApp below.
                                    mActivity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            try {
                                                rootLayout.addView(contentsView, contentsParams);
                                            } catch (Exception e) {
                                                if(listener != null)
                                                    listener.onEvent(100,"7");
                                            }
                                        }
                                    });
                                } else {
                                    if (listener != null) {
                                        listener.onEvent(100,"6");
                                    }
                                }
                            } catch (Exception e) {
                                if(listener != null)
                                    listener.onEvent(100,"7");
                            }

                            // Skipped when no view was created, for example when the engine file
                            // is missing.
                            if (contentsView != null) {
                                contentsView.setVisibility(VISIBLE);
                                contentsView.goToApp(fp, null);
                            }
                        }
						break;
					// contents ready: start playing and show the control buttons
					case 100:

                        // Playback cannot start without a view, so this reports 100/"7" instead.
                        if(contentsView == null){
                            if(listener != null)
                                listener.onEvent(100,"7");
                            break;
                        }

                        // Starts playback and sends the current sound state, then reports 100/"3".
                        contentsView.notify("action", "play");
                        contentsView.notify("sound", soundOff ? "off" : "on");

                        if(listener != null)
                            listener.onEvent(100, "3");

                        // Banner content gets no control buttons; the sound button, and with it
                        // soundButton, is only created here.
                        if (!contentsPath.contains("banner")) {
                            ImageView replayButton = new ImageView(mContext);
                            int size = dpToPx(buttonSizeDp);
                            FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(size, size);
                            replayButton.setLayoutParams(btnParams);
                            PlatformManager.getInstance().loadImage("assets://adlib/gapping_btn_replay.png", replayButton);
                            replayButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    if (contentsView != null) {

                                        // The replay button plays the content again, and then
                                        // takes focus and redraws the content.
                                        contentsView.notify("action", "play");

                                        // Focus and a render request are needed so the restarted
                                        // content is drawn and receives input.
                                        contentsView.requestFocus();
                                        contentsView.requestFocusFromTouch();
                                        contentsView.requestRender();
                                    }
                                }
                            });
                            soundButton = new ImageView(mContext);
                            soundButton.setLayoutParams(btnParams);
                            updateSoundIcon();
                            soundButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // Any tap leaves vibrate mode and flips sound. For example,
                                    // starting in vibrate mode (soundOff true), one tap shows the
                                    // sound-on icon and sends "on".
                                    vibrationMode = false;
                                    soundOff = !soundOff;
                                    updateSoundIcon();
                                }
                            });
                            ImageView closeButton = new ImageView(mContext);
                            closeButton.setLayoutParams(btnParams);
                            PlatformManager.getInstance().loadImage("assets://adlib/gapping_btn_close.png", closeButton);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View view) {
                                    // listener is checked here, since onDestroy may have already
                                    // cleared it.
                                    if (listener != null)
                                        listener.onEvent(GappingView.GAPPING_USERCLOSE_EVENT,"1");
                                    // Only hides the root and frees the content view; this view
                                    // and its listener stay in place. Because contentsView becomes
                                    // null, a later onDestroy neither emits 100/"8" nor releases
                                    // anything.
                                    rootLayout.setVisibility(View.GONE);
                                    if (contentsView != null) {
                                        contentsView.onDestroy();
                                    }
                                    contentsView = null;

                                }
                            });
                            // A full-width bar whose buttons are aligned right, in the order
                            // replay, sound, close. It is added after the content, so it is drawn
                            // on top of it.
                            buttonBar = new LinearLayout(mContext);
                            LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            buttonBar.setOrientation(HORIZONTAL);
                            buttonBar.setGravity(Gravity.RIGHT);
                            buttonBar.addView(replayButton);
                            buttonBar.addView(soundButton);
                            buttonBar.addView(closeButton);
                            rootLayout.addView(buttonBar, barParams);
                        }

                        // Clears the dim-behind flag again, now that mActivity is known.
                        setDim();
						break;
					}
				}
			};

            // Ignores the message contents and reads the loader's current state. States 0 and 1
            // are silent, 2 emits 100/"9", 3 through 6 emit 400/"1" through 400/"4" (state 5 gives
            // 400/"3"), and any other state emits 400/"9".
            stateHandler = new Handler(Looper.getMainLooper()) {

                public void handleMessage(Message msg) {

                    int state = engineLoader.getState();

                    if(state == 0 || state == 1){
                        // state is ok
                    }else if(state == 2){
                        if(listener != null)
                            listener.onEvent(100,"9");
                    }else if(state == 3){
                        if(listener != null)
                            listener.onEvent(400,"1");
                    }else if(state == 4){
                        if(listener != null)
                            listener.onEvent(400,"2");
                    }else if(state == 5){
                        if(listener != null)
                            listener.onEvent(400,"3");
                    }else if(state == 6){
                        if(listener != null)
                            listener.onEvent(400,"4");
                    }else{
                        if(listener != null)
                            listener.onEvent(400,"9");
                    }
                }
            };

            rootLayout.setVisibility(View.VISIBLE);

			// By this point the root is already attached and both handlers exist, even though "4"
			// is returned.
			if(!checkEngineSupport()){
                return "4";
            }

			// The initial sound state comes from the ringer mode: silent turns sound off, vibrate
			// turns sound off and shows the vibrate icon, and normal turns sound on. Active music
			// playback always forces sound off. Banner content skips this and keeps the current
			// flags.
			if(!contentsPath.contains("banner")){
				AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
				int mode = audioManager.getRingerMode();
				if(mode == AudioManager.RINGER_MODE_SILENT){
					vibrationMode = false;
					soundOff = true;
				}else if(mode == AudioManager.RINGER_MODE_VIBRATE){
					vibrationMode = true;
					soundOff = true;
				}else if(mode == AudioManager.RINGER_MODE_NORMAL){
					vibrationMode = false;
					soundOff = false;
				}

				if(audioManager.isMusicActive()){
					soundOff = true;
				}
			}

		} catch (Exception e) {
			// Any exception during setup, for example from the view or handler calls, ends with
			// code "2".
			resultCode = "2";
		}

        return resultCode;
	}

	/**
	 * Emits 100/"8" and releases the view only when both the view and the listener exist; the
	 * listener is always cleared afterwards.
	 */
	public void onDestroy() {
		if(contentsView != null && listener != null){
            if(listener != null)
                listener.onEvent(100,"8");
            contentsView.release();
		}
		listener = null;
	}

	/**
	 * Forwards the pause to the content view, if there is one.
	 */
	public void onPause() {
		if (contentsView != null) {
			contentsView.onPause();
		}

	}

	/**
	 * On resume, resends the sound state, restores focus to the content if it lost it, and asks
	 * for a redraw.
	 */
	public void onResume() {
		if (contentsView != null) {
			contentsView.onResume();
			updateSoundIcon();
			if (contentsView.isFocused() == false) {
				contentsView.requestFocus();
			}
			contentsView.requestRender();
		}
	}
	
	public void setActivity(Activity activity){
		mActivity = activity;
	}

    /**
     * Clears FLAG_DIM_BEHIND on the activity window; if mActivity is null the exception is
     * swallowed and nothing changes.
     */
    public void setDim() {
        try {
            mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
        }
    }

}
