// Stand-in for Tencent's on-demand player (its SDK is a renderer with native decoders that the JVM can't run); it
// plays through TXBasePlayer.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;

public class TXVodPlayer extends TXBasePlayer {
    private ITXVodPlayListener listener;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(String url) {
        log("startPlay " + url);
        return start(url);
    }

    @Override
    void notifyEvent(int event, Bundle param) {
        if (listener != null) {
            listener.onPlayEvent(this, event, param);
        }
    }
}
