/*
 * Each test builds a fresh HostExample after registering two sources, creates views through the
 * package's managers, and checks three things: the events the emitter recorded, the TX log lines
 * from playerLog, and view state such as the dialog, the rotation and a child's size. Asserting on
 * host.events directly works because only step clears it.
 */
package com.evvirex;

import static com.evvirex.HostExample.dialogShowing;
import static com.evvirex.HostExample.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvirex.player.MyRNPackage;
import com.evvirex.player.ZZLivePlayerView;
import com.evvirex.player.ZZPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The four views' jobs, each through MyRNPackage's managers as a React Native host drives them. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private static final String URL = "https://media.example/show.mp4";
    private static final String OTHER_URL = "https://media.example/other.mp4";
    private HostExample host;

    @Before
    public void setUp() {
        // Sources are registered before start and before any view, with lengths of 120 and 60 s
        // that the onPlaying progress values below repeat.
        HostExample.media(URL, 120);
        HostExample.media(OTHER_URL, 60);
        host = new HostExample().start();
    }

    @Test
    public void registersFourManagersUnderUniqueNamesAndNoModules() {
        // The order is the order that createViewManagers returns, kept by the LinkedHashMap.
        assertEquals(List.of("RCTPlayerView", "RCTVodPlayerView", "RCTLiveChatView", "RCTLivePlayerView"), List.copyOf(host.managers.keySet()));
        assertTrue(new MyRNPackage().createNativeModules(null).isEmpty());
    }

    @Test
    public void playerViewPlaysItsUrlAndSendsItsEvents() throws Exception {
        ZZPlayerView player = host.create("RCTPlayerView", 11);
        host.setProp(player, "videoUrl", "rtmp://ab");
        idle(1);
        // This url gives no player log line at all.
        assertEquals(List.of(), host.playerLog());
        host.setProp(player, "videoUrl", URL);
        idle(3);
        HostExample.tap(player, "Full");
        HostExample.tap(player, "Full");
        HostExample.tap(player, "Back");
        host.command(player, "pause");
        host.command(player, "resume");
        host.command(player, "stop");
        // One onPlaying carries the source's 120 s; pause, resume and stop add only log lines, no
        // events.
        assertEquals(List.of("#11 onPlaying {progress=120}", "#11 onFullScreen {isFullPlay=true}",
                "#11 onFullScreen {isFullPlay=false}", "#11 onBackPress {}"), host.events);
        assertEquals(List.of("TXVodPlayer: startPlay " + URL, "TXVodPlayer: playing " + URL, "TXVodPlayer: pause",
                "TXVodPlayer: resume", "TXVodPlayer: stopPlay"), host.playerLog());
    }

    @Test
    public void onPlayingFollowsOnlyANewLengthAndBackLeavesFullScreenFirst() throws Exception {
        ZZPlayerView player = host.create("RCTPlayerView", 11);
        host.setProp(player, "videoUrl", URL);
        idle(2);
        // Setting the same url again adds no second onPlaying, while OTHER_URL's different length
        // adds one with 60.
        host.setProp(player, "videoUrl", URL);
        idle(2);
        host.setProp(player, "videoUrl", OTHER_URL);
        idle(2);
        HostExample.tap(player, "Full");
        // Back in full screen only leaves full screen, so onFullScreen false follows and no
        // onBackPress is sent.
        HostExample.tap(player, "Back");
        assertEquals(List.of("#11 onPlaying {progress=120}", "#11 onPlaying {progress=60}",
                "#11 onFullScreen {isFullPlay=true}", "#11 onFullScreen {isFullPlay=false}"), host.events);
    }

    @Test
    public void vodViewsKeepTheirOwnUrlForPlayAndSeek() throws Exception {
        View vod = host.create("RCTVodPlayerView", 21);
        View other = host.create("RCTVodPlayerView", 22);
        host.setProp(vod, "videoUrl", URL);
        // A seek set before play is logged at once, and after play the player reports being at 30
        // s.
        host.setProp(vod, "seek", 30);
        host.setProp(other, "videoUrl", OTHER_URL);
        idle(1);
        assertEquals(List.of("TXVodPlayer: seek 30"), host.playerLog());
        // other is started first, so its startPlay and playing lines come first.
        host.command(other, "play");
        host.command(vod, "play");
        idle(1);
        host.command(vod, "pause");
        host.command(vod, "resume");
        host.command(vod, "stop");
        assertEquals(List.of("TXVodPlayer: startPlay " + OTHER_URL, "TXVodPlayer: startPlay " + URL,
                "TXVodPlayer: playing " + OTHER_URL, "TXVodPlayer: playing " + URL, "TXVodPlayer: at 30 s",
                "TXVodPlayer: pause", "TXVodPlayer: resume", "TXVodPlayer: stopPlay"), host.playerLog());
    }

    @Test
    public void liveViewPlaysBehindItsLoadingDialogTurnsAndSizesItsChildren() throws Exception {
        ZZLivePlayerView live = host.create("RCTLivePlayerView", 31);
        assertTrue(dialogShowing());
        host.setProp(live, "videoUrl", URL);
        idle(1);
        assertFalse(dialogShowing());
        host.command(live, "setScreen", "full");
        // full turns the video to 270 degrees and window turns it back to 0; the delta of 0
        // demands exact values.
        assertEquals(270, live.mView.getRotation(), 0);
        host.command(live, "setScreen", "window");
        assertEquals(0, live.mView.getRotation(), 0);
        live.mView.performClick();
        assertEquals(List.of("#31 onScreenTap {}"), host.events);
        View child = new View(live.getContext());
        host.addChild(live, child);
        // Four frames of the per-frame pass size the new child to the view's 1080x608.
        idle(0.05);
        assertEquals(List.of(1080, 608), List.of(child.getWidth(), child.getHeight()));
        // Drains earlier lines so the assertion sees only what stop and play log.
        host.playerLog();
        host.command(live, "stop");
        host.command(live, "play");
        idle(1);
        assertEquals(List.of("TXLivePlayer: stopPlay", "TXCloudVideoView: onDestroy", "TXLivePlayer: startPlay " + URL + " type 2",
                "TXLivePlayer: playing " + URL), host.playerLog());
    }

    @Test
    public void liveLoadingDialogClosesWhenTheSourceFails() throws Exception {
        String badUrl = "https://unreachable.example/live.flv";
        // Registered before the view is created and given this url.
        HostExample.unreachable(badUrl);
        ZZLivePlayerView live = host.create("RCTLivePlayerView", 32);
        host.setProp(live, "videoUrl", badUrl);
        idle(1);
        assertFalse(dialogShowing());
    }

    @Test
    public void chatViewListsMessagesNewestLast() {
        ScrollView chat = host.create("RCTLiveChatView", 41);
        host.command(chat, "addMessage", "Hello");
        host.command(chat, "addMessage", "Welcome");
        // clear is not in the commands map, so the chat manager gets a null id and leaves the text
        // as the two lines joined by a newline.
        host.command(chat, "clear");
        assertEquals("Hello\nWelcome", ((TextView) chat.getChildAt(0)).getText().toString());
    }
}
