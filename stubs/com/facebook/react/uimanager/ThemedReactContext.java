// Stand-in for React Native's ThemedReactContext (React Native is the host program and can't run on the JVM).
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.ContextWrapper;

import com.facebook.react.bridge.ReactApplicationContext;

public class ThemedReactContext extends ContextWrapper {
    private final ReactApplicationContext reactApplicationContext;
    private final Activity currentActivity;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Activity currentActivity) {
        super(currentActivity);
        this.reactApplicationContext = reactApplicationContext;
        this.currentActivity = currentActivity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        return reactApplicationContext.getJSModule(moduleInterface);
    }
}
