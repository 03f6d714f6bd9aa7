/*
 * Exposes ZZVodPlayerView to React Native as "RCTVodPlayerView". The view is created with no
 * callbacks attached. The videoUrl prop only stores the URL, and the play command starts it later.
 * The seek prop passes seconds straight to the view's player. Commands play, stop, pause and
 * resume are dispatched in two steps. Three event names are exported to JS, and the helpers send
 * events through the stored context to the view's React tag.
 */
package com.evvirex.player;

import android.util.Log;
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

public class RCTVodPlayerViewManager extends ViewGroupManager {

    /**
     * Replaced on every createViewInstance call; the event helpers send through it.
     */
    private ThemedReactContext reactContext;
    private static final String REACT_CLASS = "RCTVodPlayerView";
    private static final String PLAY = "play";
    private static final String STOP = "stop";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";

    private static final String PLAY_ID = "play";
    private static final String STOP_ID = "stop";
    private static final String PAUSE_ID = "pause";
    private static final String RESUME_ID = "resume";

    ReactApplicationContext mCallerContext;
    int nowProgress = 0;

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        // The current Activity is passed as the view's Context.
        return new ZZVodPlayerView(reactContext.getCurrentActivity());
    }

    @ReactProp(name = "videoUrl")
    public void setVideoPath(ZZVodPlayerView zzPlayerView, String url)
    {
        // String.valueOf logs a null prop as "null" without throwing.
        Log.d("qqqq",String.valueOf(url));
        // A URL over 10 characters is kept on the view for the play command. This setter does not
        // start playback.
        if((url != null) && (url.length() > 10)){
            zzPlayerView.url = url;
        }
    }

    /**
     * Runs when the prop value changes. The int goes to mVodPlayer.seek unchecked; removing the
     * prop calls it with the default 0.
     */
    @ReactProp(name = "seek")
    public void setSeek(ZZVodPlayerView zzPlayerView, int sec)
    {

            Log.d("qqqq",String.valueOf(sec));
            zzPlayerView.mVodPlayer.seek(sec);
    }



    /**
     * Command names map to identical IDs, which receiveCommand switches on.
     */
    @Override
    public Map<String, String> getCommandsMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(PLAY, PLAY_ID);
        map.put(STOP, STOP_ID);
        map.put(PAUSE, PAUSE_ID);
        map.put(RESUME, RESUME_ID);
        return map;
    }

    @Override
    public void receiveCommand(View view, String commandId, ReadableArray args) {
        final ZZVodPlayerView zzPlayerView = (ZZVodPlayerView) view;
        // The name becomes an index from 0 to 3, and the index picks the view call. An unknown
        // name leaves -1, so nothing happens.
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
            default: {}
        }

    }

    /**
     * Maps "fullScreenChange", "playingChange" and "backPress" to the onFullScreen, onPlaying and
     * onBackPress props.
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

            .build();
    }

    /**
     * Each helper builds a fresh map and sends it to the view whose React tag is viewId.
     */
    private void fullScreenChange(final int viewId, boolean isFullPlay)
    {
        WritableMap event = Arguments.createMap();
        event.putBoolean("isFullPlay",isFullPlay);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"fullScreenChange",event);
    }
    private void playingChange(final int viewId, int progress)
    {
        WritableMap event = Arguments.createMap();
        event.putInt("progress",progress);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"playingChange",event);
    }
    private void backPress(final int viewId)
    {
        WritableMap event = Arguments.createMap();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"backPress",event);
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * True means React Native leaves child layout to this view group.
     */
    public boolean needsCustomLayoutForChildren() {
        return true;
    }

}
