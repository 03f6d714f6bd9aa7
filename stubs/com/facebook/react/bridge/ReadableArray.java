// Stand-in for React Native's ReadableArray (React Native is the host program and can't run on the JVM): the
// arguments of a command that JS dispatched.
package com.facebook.react.bridge;

public class ReadableArray {
    private final Object[] values;

    public ReadableArray(Object... values) {
        this.values = values;
    }

    public String getString(int index) {
        return (String) values[index];
    }
}
