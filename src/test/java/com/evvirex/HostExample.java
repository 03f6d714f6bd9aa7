/*
 * Plays the React Native host: start pauses Robolectric's choreographer, builds the contexts
 * around an RCTEventEmitter lambda and registers the package's managers by name. create records
 * each view's manager under its tag, which becomes the view's id, so setProp, command and addChild
 * find the manager from the view alone. Events gather in events until step prints and clears them,
 * and playerLog reads ShadowLog from where it last stopped.
 */
package com.evvirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.evvirex.player.MyRNPackage;
import com.evvirex.player.ZZLivePlayerView;
import com.evvirex.player.ZZPlayerView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the React Native host's part for the four views, under Robolectric: it asks MyRNPackage for the managers,
 * creates each view by its JS name with a React tag as its id, sets props, dispatches commands, taps what a user
 * taps, and prints every event with the JS prop it maps to, and what the player stand-ins logged. The tests use
 * its host part too. Inputs: -Dvideo.url, -Dvideo.seconds (the media's length), -Dchat.lines (split at |).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    /**
     * A step body; it may throw because setProp calls manager methods through reflection.
     */
    interface Action {
        void run() throws Exception;
    }

    private static final int FRAME_MS = 16;
    final List<String> events = new ArrayList<>();
    final Map<String, ViewManager> managers = new LinkedHashMap<>();
    /**
     * Keyed by React tag; a tag used twice points to the newer manager.
     */
    private final Map<Integer, ViewManager> managerOfTag = new HashMap<>();
    private ThemedReactContext context;
    /**
     * Index of the next ShadowLog entry to read, so each log line is reported once.
     */
    private int logsSeen;

    HostExample start() {
        // Frames come with the clock, every 16 ms as on a display: the layout pass re-posts itself each frame.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(FRAME_MS));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Maps the native event name through the sending view's manager to its bubbled JS prop, so
        // tag 11 sending a progress of 120 is recorded as "#11 onPlaying {progress=120}", as the
        // tests expect. Only tags made by create can send events here.
        RCTEventEmitter js = (tag, name, event) -> {
            Map registration = (Map) managerOfTag.get(tag).getExportedCustomBubblingEventTypeConstants().get(name);
            events.add("#" + tag + " " + ((Map) registration.get("phasedRegistrationNames")).get("bubbled") + " " + event);
        };
        ReactApplicationContext app = new ReactApplicationContext(activity.getApplication(), js);
        context = new ThemedReactContext(app, activity);
        // Kept in the package's order; a second manager with the same name would replace the
        // first.
        for (ViewManager manager : new MyRNPackage().createViewManagers(app)) {
            managers.put(manager.getName(), manager);
        }
        return this;
    }

    /** Creates the view that JS renders by name, and sizes it as React Native's layout does. */
    <T extends View> T create(String name, int tag) {
        ViewManager manager = managers.get(name);
        // createView sets the tag as the view's id, which the other host methods use to find the
        // manager.
        View view = manager.createView(tag, context);
        managerOfTag.put(tag, manager);
        // Every view gets exactly 1080x608, and ZZLayoutView's per-frame pass gives its children
        // this size too.
        view.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(608, MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 608);
        return (T) view;
    }

    void setProp(View view, String prop, Object value) throws Exception {
        ViewManager manager = managerOfTag.get(view.getId());
        // Calls every public method whose @ReactProp name matches, passing value unchanged, so it
        // must fit the parameter (an Integer such as 30 unboxes to int). An unknown prop does
        // nothing.
        for (Method method : manager.getClass().getMethods()) {
            ReactProp reactProp = method.getAnnotation(ReactProp.class);
            if (reactProp != null && reactProp.name().equals(prop)) {
                method.invoke(manager, view, value);
            }
        }
    }

    void command(View view, String name, Object... args) {
        ViewManager manager = managerOfTag.get(view.getId());
        // A name missing from the commands map gives a null id, which the manager receives as is;
        // the chat manager then does nothing.
        manager.receiveCommand(view, (String) manager.getCommandsMap().get(name), new ReadableArray(args));
    }

    /** A view that JS renders inside another. */
    void addChild(View parent, View child) {
        ((ViewGroupManager) managerOfTag.get(parent.getId())).addView((android.view.ViewGroup) parent, child, 0);
    }

    static void media(String url, int seconds) {
        // Any MediaPlayer given this url reports the length in milliseconds, so 120 s gives
        // 120000, and it prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    static void unreachable(String url) {
        // A MediaPlayer given this url throws this IOException when the source is set.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("unreachable"));
    }

    /** Lets time pass, a frame at a time. */
    static void idle(double seconds) {
        // Runs frames while frame*16 ms stays within the time: 1 s is 63 frames (1008 ms), 0.05 s
        // is 4 frames, and 0 still runs one frame.
        for (int frame = 0; frame * FRAME_MS <= seconds * 1000; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        }
    }

    static boolean dialogShowing() {
        // Reads the dialog that Robolectric reports as latest, so with two live views it reflects
        // the newer one. A dialog must have been created first.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    /** What the player stand-ins logged since the last call. */
    List<String> playerLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        List<String> lines = new ArrayList<>();
        // Advances past every entry but keeps only those whose tag starts with TX, such as
        // TXVodPlayer, TXLivePlayer and TXCloudVideoView.
        for (; logsSeen < logs.size(); logsSeen++) {
            if (logs.get(logsSeen).tag.startsWith("TX")) {
                lines.add(logs.get(logsSeen).tag + ": " + logs.get(logsSeen).msg);
            }
        }
        return lines;
    }

    /**
     * Acts, lets time pass, then prints and clears, so each step shows only the log lines and
     * events it caused.
     */
    private void step(String what, double idleSeconds, Action action) throws Exception {
        System.out.println("> " + what);
        action.run();
        idle(idleSeconds);
        for (String line : playerLog()) {
            System.out.println("    player " + line);
        }
        for (String event : events) {
            System.out.println("    event  " + event);
        }
        events.clear();
    }

    static void tap(View view, String word) {
        ArrayList<View> found = new ArrayList<>();
        // A TextView matches when its text contains the word, ignoring case, and the first view
        // found is clicked; with no match, get(0) throws IndexOutOfBoundsException.
        view.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void run() throws Exception {
        // Each input falls back to a default when its system property is absent.
        String url = System.getProperty("video.url", "https://media.example/show.mp4");
        int seconds = Integer.getInteger("video.seconds", 120);
        String[] chatLines = System.getProperty("chat.lines", "Hello everyone|Welcome to the show").split("\\|");
        // The query makes a second source with its own length, seconds/2+1 (61 for 120), which
        // differs from the first length except at 1 or 2 s.
        String otherUrl = url + "?part=2";
        String badUrl = "https://unreachable.example/live.flv";
        media(url, seconds);
        media(otherUrl, seconds / 2 + 1);
        unreachable(badUrl);
        start();
        System.out.println("managers " + managers.keySet() + ", url " + url + " (" + seconds + " s)");

        ZZPlayerView player = create("RCTPlayerView", 11);
        step("RCTPlayerView #11 created", 0, () -> { });
        step("#11 videoUrl \"rtmp://ab\" (10 characters), 2 s", 2, () -> setProp(player, "videoUrl", "rtmp://ab"));
        step("#11 videoUrl " + url + ", 3 s", 3, () -> setProp(player, "videoUrl", url));
        // By the SuperPlayerView controls, the first Full enters full screen, the second leaves
        // it, and Back, tapped outside full screen, asks for the small-return action.
        step("#11 tap Full, tap Full, tap Back", 0, () -> {
            tap(player, "Full");
            tap(player, "Full");
            tap(player, "Back");
        });
        step("#11 pause, 2 s", 2, () -> command(player, "pause"));
        step("#11 resume, stop", 0, () -> {
            command(player, "resume");
            command(player, "stop");
        });
        step("#11 videoUrl " + otherUrl + " (another length), 2 s", 2, () -> setProp(player, "videoUrl", otherUrl));
        // Stopping here and draining the log keeps this view's lines out of the next section.
        command(player, "stop");
        playerLog();

        View vod = create("RCTVodPlayerView", 21);
        View vod2 = create("RCTVodPlayerView", 22);
        step("RCTVodPlayerView #21, #22 created; #21 videoUrl " + url + ", 1 s", 1, () -> setProp(vod, "videoUrl", url));
        step("#21 play, 1 s", 1, () -> command(vod, "play"));
        step("#21 seek 30, 1 s", 1, () -> setProp(vod, "seek", 30));
        step("#21 pause, resume, stop", 0, () -> {
            command(vod, "pause");
            command(vod, "resume");
            command(vod, "stop");
        });
        step("#22 videoUrl " + otherUrl + ", play; #21 play", 1, () -> {
            setProp(vod2, "videoUrl", otherUrl);
            command(vod2, "play");
            command(vod, "play");
        });
        command(vod, "stop");
        command(vod2, "stop");
        playerLog();

        ZZLivePlayerView live = create("RCTLivePlayerView", 31);
        // dialogShowing runs while the label is built, before the step, so it reports the state
        // right after create.
        step("RCTLivePlayerView #31 created: loading dialog showing " + dialogShowing(), 0, () -> { });
        step("#31 videoUrl " + url + ", 1 s", 1, () -> setProp(live, "videoUrl", url));
        System.out.println("    loading dialog showing " + dialogShowing());
        step("#31 setScreen full", 0, () -> command(live, "setScreen", "full"));
        System.out.println("    video rotation " + live.mView.getRotation());
        step("#31 setScreen window", 0, () -> command(live, "setScreen", "window"));
        System.out.println("    video rotation " + live.mView.getRotation());
        step("#31 tap the video", 0, () -> live.mView.performClick());
        View child = new TextView(live.getContext());
        // 0.05 s gives 4 frames, so the per-frame layout pass has sized the child before it is
        // printed.
        step("#31 JS adds a child view, 1 frame", 0.05, () -> addChild(live, child));
        System.out.println("    child " + child.getWidth() + "x" + child.getHeight() + " in a view of " + live.getWidth() + "x" + live.getHeight());
        step("#31 stop, pause, resume, play, 1 s", 1, () -> {
            command(live, "stop");
            command(live, "pause");
            command(live, "resume");
            command(live, "play");
        });
        command(live, "stop");
        playerLog();
        ZZLivePlayerView badLive = create("RCTLivePlayerView", 32);
        step("RCTLivePlayerView #32 created; videoUrl " + badUrl + ", 1 s", 1, () -> setProp(badLive, "videoUrl", badUrl));
        System.out.println("    loading dialog showing " + dialogShowing());

        View chat = create("RCTLiveChatView", 41);
        step("RCTLiveChatView #41 created; addMessage for each chat line", 0.1, () -> {
            for (String line : chatLines) {
                command(chat, "addMessage", line);
            }
        });
        // Newlines become " / " so all messages print on one line.
        System.out.println("    chat text: " + ((TextView) ((android.view.ViewGroup) chat).getChildAt(0)).getText().toString().replace("\n", " / "));
    }
}
