// Stand-in for the SuperPlayer UI kit's player view, as this project's author changed it (OnSuperPlayerViewCallback2);
// the kit is Tencent's and not served here. A small working replacement: a TXCloudVideoView driven by a TXVodPlayer,
// a full-screen control and a small return control. The float-window callbacks are declared and never fired.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class SuperPlayerView extends FrameLayout implements ITXVodPlayListener {
    private final TXVodPlayer vodPlayer;
    private OnSuperPlayerViewCallback callback;
    private OnSuperPlayerViewCallback2 callback2;
    private boolean fullScreen;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onStartFloatWindowPlay();

        void onClickSmallReturnBtn();
    }

    public interface OnSuperPlayerViewCallback2 {
        void getS(int duration, int progress);
    }

    public SuperPlayerView(Context context) {
        super(context);
        TXCloudVideoView videoView = new TXCloudVideoView(context);
        addView(videoView);
        vodPlayer = new TXVodPlayer(context);
        vodPlayer.setPlayerView(videoView);
        vodPlayer.setVodListener(this);
        addButton("Full", Gravity.BOTTOM | Gravity.END).setOnClickListener(v -> toggleFullScreen());
        addButton("Back", Gravity.TOP | Gravity.START).setOnClickListener(v -> {
            if (fullScreen) {
                toggleFullScreen();
            } else if (callback != null) {
                callback.onClickSmallReturnBtn();
            }
        });
    }

    private Button addButton(String word, int gravity) {
        Button button = new Button(getContext());
        button.setText(word);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private void toggleFullScreen() {
        fullScreen = !fullScreen;
        if (callback == null) {
            return;
        }
        if (fullScreen) {
            callback.onStartFullScreenPlay();
        } else {
            callback.onStopFullScreenPlay();
        }
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        this.callback = callback;
    }

    public void setPlayerViewCallback2(OnSuperPlayerViewCallback2 callback2) {
        this.callback2 = callback2;
    }

    public void playWithModel(SuperPlayerModel model) {
        vodPlayer.startPlay(model.url);
    }

    public void onPause() {
        vodPlayer.pause();
    }

    public void onResume() {
        vodPlayer.resume();
    }

    public void resetPlayer() {
        vodPlayer.stopPlay(true);
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_PROGRESS && callback2 != null) {
            callback2.getS(param.getInt(TXLiveConstants.EVT_PLAY_DURATION), param.getInt(TXLiveConstants.EVT_PLAY_PROGRESS));
        }
    }
}
