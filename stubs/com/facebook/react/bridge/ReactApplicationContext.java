// Stand-in for React Native's ReactApplicationContext (React Native is the host program and can't run on
// the JVM): the host hands in the JS side's modules, such as the RCTEventEmitter that receives events.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    private final Object[] jsModules;

    public ReactApplicationContext(Context base, Object... jsModules) {
        super(base);
        this.jsModules = jsModules;
    }

    public <T> T getJSModule(Class<T> moduleInterface) {
        for (Object module : jsModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        throw new IllegalArgumentException("No JS module " + moduleInterface.getName());
    }
}
