/*
 * Bridges the live-stream view ZZLivePlayerView to React Native under the name
 * "RCTLivePlayerView". createViewInstance builds the view and turns taps on its video surface into
 * a "screenTap" event. The videoUrl prop stores the URL and starts playback at once. Commands sent
 * from JS are translated to play, stop, pause, resume or setScreen on the view. Events are sent
 * through the stored themed context to the view's React tag, and
 * getExportedCustomBubblingEventTypeConstants links each native event name to its JS handler prop.
 */
package com.evvirex.player;

import android.view.View;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.HashMap;
import java.util.Map;

public class RCTLivePlayerViewManager extends ViewGroupManager
{

    /**
     * Set by every createViewInstance call and read by every event helper, so a view must be
     * created before any event is sent.
     */
    private ThemedReactContext reactContext;
    private static final String REACT_CLASS = "RCTLivePlayerView";
    private String playUrl = "";
    private static final String PLAY = "play";
    private static final String STOP = "stop";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";
    private static final String SETSCREEN = "setScreen";

    /**
     * The IDs are the same strings as the command names, so getCommandsMap maps each name to
     * itself and receiveCommand switches on that string.
     */
    private static final String PLAY_ID = "play";
    private static final String STOP_ID = "stop";
    private static final String PAUSE_ID = "pause";
    private static final String RESUME_ID = "resume";
    private static final String SETSCREEN_ID = "setScreen";

    ReactApplicationContext mCallerContext;
    int nowProgress = 0;

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext)
    {
        this.reactContext = reactContext;
        // The view is given the current Activity, not the themed context, as its Context.
        final ZZLivePlayerView zzPlayerView = new ZZLivePlayerView(reactContext.getCurrentActivity());
        zzPlayerView.mView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // getId() is the React tag of this view, so the event reaches the JS component
                // that owns this view.
                screenTap(zzPlayerView.getId());
            }
        });



        return zzPlayerView;
    }

    @ReactProp(name = "videoUrl")
    public void setVideoPath(ZZLivePlayerView zzPlayerView, String url)
    {

        if((url != null) && (url.length() > 10)){
            zzPlayerView.url = url;
            zzPlayerView.play();
        }
    }



    /**
     * JS looks up a command name in this map and sends the value back as commandId.
     */
    @Override
    public Map<String, String> getCommandsMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(PLAY, PLAY_ID);
        map.put(STOP, STOP_ID);
        map.put(PAUSE, PAUSE_ID);
        map.put(RESUME, RESUME_ID);
        map.put(SETSCREEN, SETSCREEN_ID);
        return map;
    }

    @Override
    public void receiveCommand(View view, String commandId, ReadableArray args) {
        final ZZLivePlayerView zzPlayerView = (ZZLivePlayerView) view;
        // Dispatch runs in two steps: the string becomes an index from 0 to 4, and the index picks
        // the view call. An unknown command leaves the index at -1 and does nothing.
        int commandIdInt = -1;
        switch (commandId) {
            case PLAY_ID:
                commandIdInt = 0;
                break;
            case STOP_ID:
                commandIdInt = 1;
                break;
            case PAUSE_ID:
                commandIdInt = 2;
                break;
            case RESUME_ID:
                commandIdInt = 3;
                break;
            case SETSCREEN_ID:
                commandIdInt = 4;
                break;
            default: {}
        }
        switch (commandIdInt) {
            case 0:
                zzPlayerView.play();
                break;
            case 1:
                zzPlayerView.stop();
                break;
            case 2:
                zzPlayerView.pause();
                break;
            case 3:
                zzPlayerView.resume();
                break;
            case 4:
                // The first argument is the mode string. ZZLivePlayerView acts on "full" and
                // "window" only.
                zzPlayerView.setScreen(args.getString(0));
                break;
            default: {}
        }

    }

    /**
     * Each entry pairs a native event name with its bubbling handler prop; for example,
     * "screenTap" reaches JS as onScreenTap.
     */
    @Override
    public Map getExportedCustomBubblingEventTypeConstants()
    {
        return MapBuilder.builder()
                .put(
                        "fullScreenChange",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onFullScreen")))
                .put(
                        "playingChange",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onPlaying")))
                .put(
                        "backPress",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onBackPress")))
                .put(
                        "screenTap",
                        MapBuilder.of(
                                "phasedRegistrationNames",
                                MapBuilder.of("bubbled", "onScreenTap")))

                .build();
    }

    /**
     * Sends the payload {isFullPlay} to the view with React tag viewId.
     */
    private void fullScreenChange(final int viewId, boolean isFullPlay)
    {
        WritableMap event = Arguments.createMap();
        event.putBoolean("isFullPlay",isFullPlay);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"fullScreenChange",event);
    }
    /**
     * Sends the payload {progress} as an int.
     */
    private void playingChange(final int viewId, int progress)
    {
        WritableMap event = Arguments.createMap();
        event.putInt("progress",progress);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"playingChange",event);
    }
    /**
     * backPress and screenTap send empty payloads; only the event name carries meaning.
     */
    private void backPress(final int viewId)
    {
        WritableMap event = Arguments.createMap();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"backPress",event);
    }
    private void screenTap(final int viewId)
    {
        WritableMap event = Arguments.createMap();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"screenTap",event);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * Returning true tells React Native that this view group positions its own children.
     */
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

}
