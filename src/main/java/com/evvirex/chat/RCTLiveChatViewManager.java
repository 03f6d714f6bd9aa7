package com.evvirex.chat;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Backs the "RCTLiveChatView" component: a scrolling list of chat messages, one a line, newest last.
 */
public class RCTLiveChatViewManager extends ViewManager {

    private static final String REACT_CLASS = "RCTLiveChatView";
    private static final String ADD_MESSAGE = "addMessage";

    private static final String ADD_MESSAGE_ID = "addMessage";

    @Override
    protected View createViewInstance(final ThemedReactContext reactContext) {
        ScrollView scrollView = new ScrollView(reactContext.getCurrentActivity());
        scrollView.addView(new TextView(reactContext.getCurrentActivity()));
        return scrollView;
    }

    @Override
    public Map<String, String> getCommandsMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put(ADD_MESSAGE, ADD_MESSAGE_ID);
        return map;
    }

    @Override
    public void receiveCommand(View view, String commandId, ReadableArray args) {
        // addMessage takes the message's text as the first argument. Unknown commands do nothing.
        if (ADD_MESSAGE_ID.equals(commandId)) {
            final ScrollView scrollView = (ScrollView) view;
            TextView messages = (TextView) scrollView.getChildAt(0);
            if (messages.length() > 0) {
                messages.append("\n");
            }
            messages.append(args.getString(0));
            // The newest line is scrolled into view once the text has been laid out again.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
