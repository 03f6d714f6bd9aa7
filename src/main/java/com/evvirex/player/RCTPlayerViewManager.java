/*
 * Exposes ZZPlayerView, which wraps a SuperPlayerView, to React Native as "RCTPlayerView".
 * createViewInstance registers two callbacks on the inner player. One reports playback values as
 * "playingChange" events. The other turns entering or leaving full screen into "fullScreenChange"
 * events, and a press of the small return button into a "backPress" event. The videoUrl prop
 * stores the URL and plays it. Commands are dispatched in two steps to play, stop, pause or
 * resume. All events go through the stored themed context, addressed by the view's React tag.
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
import com.tencent.liteav.demo.play.SuperPlayerView;

import java.util.HashMap;
import java.util.Map;

public class RCTPlayerViewManager extends ViewGroupManager {

    /**
     * Overwritten by each createViewInstance call; every event helper sends through it.
     */
    private ThemedReactContext reactContext;
    private static final String REACT_CLASS = "RCTPlayerView";
    private static final String MY_EVENT_NAME = "event_name_to_js";
    private static final String PLAY = "play";
    private static final String STOP = "stop";
    private static final String PAUSE = "pause";
    private static final String RESUME = "resume";

    /**
     * Each ID equals its command name, so getCommandsMap maps names to themselves.
     */
    private static final String PLAY_ID = "play";
    private static final String STOP_ID = "stop";
    private static final String PAUSE_ID = "pause";
    private static final String RESUME_ID = "resume";

    ReactApplicationContext mCallerContext;

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        this.reactContext = reactContext;
        // The current Activity is passed as the view's Context.
        final ZZPlayerView zzPlayerView = new ZZPlayerView(reactContext.getCurrentActivity());
        // The first callback argument is what is sent as "progress". Only changes are sent: if it
        // arrives as 12, 12, 13, events go out for 12 and 13 only.
        zzPlayerView.superPlayerView.setPlayerViewCallback2(new SuperPlayerView.OnSuperPlayerViewCallback2(){
            @Override
            public void getS(int duration,int progress)
            {
                // nowProgress belongs to the view, so each view compares with its own last sent value.
                if(zzPlayerView.nowProgress != duration){
                    playingChange(zzPlayerView.getId(),duration);
                    zzPlayerView.nowProgress = duration;
                }
            }
        });

        zzPlayerView.superPlayerView.setPlayerViewCallback(new SuperPlayerView.OnSuperPlayerViewCallback() {
            // 开始全屏播放回调
            @Override
            public void onStartFullScreenPlay() {
                // Entering full screen sends isFullPlay=true; leaving it, below, sends false.
                fullScreenChange(zzPlayerView.getId(),true);
            }

            // 退出全屏播放回调
            @Override
            public void onStopFullScreenPlay() {
                fullScreenChange(zzPlayerView.getId(),false);
            }

            // 退出小窗口播放
            @Override
            public void onClickFloatCloseBtn() {
                // Closing the floating window is only logged; no event reaches JS.
                Log.d("qqq","-09876");
            }

            // 小窗口播放
            @Override
            public void onStartFloatWindowPlay() {}

            // 返回键
            @Override
            public void onClickSmallReturnBtn() {
                // The small return button is turned into "backPress" with an empty payload.
                backPress(zzPlayerView.getId());
            }

        });


        return zzPlayerView;
    }

    @ReactProp(name = "videoUrl")
    public void setVideoPath(ZZPlayerView zzPlayerView, String url)
    {

        // Null URLs and URLs of 10 characters or fewer are ignored. A longer URL is stored on the
        // view and playback starts right away.
        if((url != null) && (url.length() > 10)){
            zzPlayerView.url = url;
            zzPlayerView.play();
        }
    }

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
        final ZZPlayerView zzPlayerView = (ZZPlayerView) view;
        // A command name is first turned into an index from 0 to 3, then the index picks the view
        // call. An unknown name stays at -1 and does nothing.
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
     * This view exports three events; unlike the live player it has no "screenTap".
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

    private void fullScreenChange(final int viewId, boolean isFullPlay)
    {
        WritableMap event = Arguments.createMap();
        event.putBoolean("isFullPlay",isFullPlay);
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(viewId,"fullScreenChange",event);
    }
    /**
     * progress is sent as an int under the key "progress".
     */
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
     * True means the view positions its own children.
     */
    public boolean needsCustomLayoutForChildren() {
        return true;
    }
}
