// Stand-in for React Native's RCTEventEmitter (React Native is the host program and can't run on the JVM): the
// JS side that receives the views' events.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
