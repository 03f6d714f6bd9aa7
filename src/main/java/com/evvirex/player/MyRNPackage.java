/*
 * Registers this package's view managers with React Native: four player and chat view managers,
 * and no native modules.
 */
package com.evvirex.player;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.evvirex.chat.RCTLiveChatViewManager;

import java.util.ArrayList;
import java.util.List;

public class MyRNPackage implements ReactPackage{
    public MyRNPackage(){

    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // An empty list means the package adds no native modules callable from JS.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // Each manager's getName() becomes the component name that JS uses to create its view.
        List<ViewManager> viewManagers = new ArrayList<>();

        //RNPlayer
        viewManagers.add(new RCTPlayerViewManager());
        viewManagers.add(new RCTVodPlayerViewManager());
        viewManagers.add(new RCTLiveChatViewManager());
        viewManagers.add(new RCTLivePlayerViewManager());
        return viewManagers;
    }
}
