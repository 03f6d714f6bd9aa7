// Stand-in for the on-demand player's listener in Tencent's player SDK (a renderer that the JVM can't run).
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);
}
