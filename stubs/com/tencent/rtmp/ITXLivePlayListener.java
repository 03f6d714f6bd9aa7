// Stand-in for the live player's listener in Tencent's player SDK (a renderer that the JVM can't run).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
