// Stand-in for Tencent's live player (its SDK is a renderer with native decoders that the JVM can't run); it plays
// through TXBasePlayer.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

public class TXLivePlayer extends TXBasePlayer {
    private ITXLivePlayListener listener;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
        log("setRenderMode " + mode);
    }

    public void setConfig(TXLivePlayConfig config) {
        log("setConfig autoAdjust " + config.autoAdjustCacheTime + " cache " + config.minAutoAdjustCacheTime + "-" + config.maxAutoAdjustCacheTime + " s");
    }

    public int startPlay(String url, int type) {
        log("startPlay " + url + " type " + type);
        return start(url);
    }

    @Override
    void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(event, param);
        }
    }
}
