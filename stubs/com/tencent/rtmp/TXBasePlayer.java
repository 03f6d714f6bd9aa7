// Stand-in for the playback core of Tencent's player SDK, a renderer with native decoders that the JVM can't
// run: TXLivePlayer and TXVodPlayer share it. It hands the stream to android.media.MediaPlayer, reports event
// 2004 once started, 2005 every second while playing (progress and duration in seconds) and an error event when
// the source fails, and logs each call that changes its state under the player's class name.
package com.tencent.rtmp;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.rtmp.ui.TXCloudVideoView;

abstract class TXBasePlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private int pendingSeekMs;
    private TXCloudVideoView playerView;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!mediaPlayer.isPlaying()) {
                return;
            }
            Bundle param = new Bundle();
            param.putInt(TXLiveConstants.EVT_PLAY_PROGRESS, mediaPlayer.getCurrentPosition() / 1000);
            param.putInt(TXLiveConstants.EVT_PLAY_DURATION, mediaPlayer.getDuration() / 1000);
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, param);
            handler.postDelayed(this, 1000);
        }
    };

    abstract void notifyEvent(int event, Bundle param);

    void log(String message) {
        Log.i(getClass().getSimpleName(), message);
    }

    int start(String url) {
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (pendingSeekMs > 0) {
                mp.seekTo(pendingSeekMs);
                pendingSeekMs = 0;
            }
            mp.start();
            log("playing " + url);
            notifyEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
            handler.postDelayed(progress, 1000);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> log("at " + mp.getCurrentPosition() / 1000 + " s"));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail("error " + what);
            return true;
        });
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            return 0;
        } catch (Exception e) {
            fail(e.toString());
            return -1;
        }
    }

    private void fail(String why) {
        log("failed: " + why);
        release();
        notifyEvent(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
    }

    private void release() {
        handler.removeCallbacks(progress);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void pause() {
        log("pause");
        handler.removeCallbacks(progress);
        if (prepared) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        log("resume");
        if (prepared) {
            mediaPlayer.start();
            handler.removeCallbacks(progress);
            handler.postDelayed(progress, 1000);
        }
    }

    public int stopPlay(boolean clearLastFrame) {
        log("stopPlay");
        release();
        return 0;
    }

    /** Before the stream is prepared, the position is kept and taken up when it is. */
    public int seek(int seconds) {
        log("seek " + seconds);
        if (prepared) {
            mediaPlayer.seekTo(seconds * 1000);
        } else {
            pendingSeekMs = seconds * 1000;
        }
        return 0;
    }

    public void setRenderRotation(int rotation) {
        log("setRenderRotation " + rotation);
        playerView.setRotation(rotation);
    }
}
