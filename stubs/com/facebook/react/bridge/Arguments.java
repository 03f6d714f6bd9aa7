// Stand-in for React Native's Arguments (React Native is the host program and can't run on the JVM).
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
