// Stand-in for React Native's NativeModule (React Native is the host program and can't run on the JVM).
package com.facebook.react.bridge;

public interface NativeModule {
}
