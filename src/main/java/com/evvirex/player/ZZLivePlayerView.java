/*
 * Plays a live stream in a view: it inflates a layout, attaches a TXLivePlayer to the layout's
 * video surface, and listens for the player's events. The constructor opens a loading dialog,
 * which onPlayEvent closes on a few events. play, pause, resume, stop and setScreen call straight
 * through to the player and are driven by the view manager. url must be set before play() is
 * called.
 */
package com.evvirex.player;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvirex.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class ZZLivePlayerView extends ZZLayoutView implements ITXLivePlayListener {

    private ViewGroup rootView;
    public TXCloudVideoView mView;
    public TXLivePlayer mLivePlayer;
    public String url;
    public String nowMode = "window";
    ProgressDialog progress;


    public ZZLivePlayerView(Context context)
    {
        super(context);
        // Passing this as the root attaches the inflated layout as a child of this view. mView is
        // looked up inside that layout.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.vod_player_view, this);
        mView = rootView.findViewById(R.id.video_view);
        //2. 创建 player 对象
        mLivePlayer = new TXLivePlayer(context);
        //4. 设置 view，相当于告诉 SDK 在哪里绘制
        mLivePlayer.setPlayerView(mView);
        //5. 设置界面自适应参数
        mLivePlayer.setRenderMode(1);
        mLivePlayer.setPlayListener(this);
        // Cache time is adjusted automatically between the bounds 1 and 5.
        TXLivePlayConfig _config =new TXLivePlayConfig();
        _config.setAutoAdjustCacheTime(true);
        _config.setMinAutoAdjustCacheTime(1);
        _config.setMaxAutoAdjustCacheTime(5);
        mLivePlayer.setConfig(_config);

        // The dialog appears as soon as the view is built and cannot be cancelled, so it stays up
        // until one of the dismissing play events arrives or the view is stopped.
        progress = new ProgressDialog(context);
        progress.setTitle("請稍後...");
        progress.setMessage("加載直播中...");
        progress.setCancelable(false);
        progress.show();
    }
    /**
     * Events not listed return early and leave the dialog untouched. Each dismiss first checks
     * isShowing, so repeated events do no harm.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        // events 2004 and 2005, and the disconnect error -2301, close the loading dialog
        switch (event) {
            case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
            case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                if(progress != null){
                    if(progress.isShowing())
                        progress.dismiss();
                }
                break;
            case TXLiveConstants.PLAY_EVT_PLAY_PROGRESS:
                if(progress != null){
                    if(progress.isShowing())
                        progress.dismiss();
                }
                break;
            default:
                return;
        }
        if(progress != null){
            if(progress.isShowing())
                progress.dismiss();
        }



    }
    /**
     * Network status reports are received but ignored.
     */
    @Override
    public void onNetStatus(Bundle status)
    {

    }


    public void pause()
    {
        mLivePlayer.pause();
    }

    public void resume()
    {
        mLivePlayer.resume();
    }

    /**
     * Also releases the video surface and closes the loading dialog.
     */
    public void stop()
    {
        // 停止播放
        mLivePlayer.stopPlay(true);
        mView.onDestroy();
        progress.dismiss();
    }
    /**
     * "full" sets render rotation to 270 and "window" sets it to 0. Any other string leaves the
     * rotation as it was, and a null mode throws NullPointerException.
     */
    public void setScreen(String mode)
    {
        if(mode.equals("full")){
            mLivePlayer.setRenderRotation(270);
        }else if(mode.equals("window")){
            mLivePlayer.setRenderRotation(0);
        }
    }

    /**
     * Starts the stream at the url stored by the view manager's videoUrl setter.
     */
    public void play()
    {
        mLivePlayer.startPlay(url, 2);
    }


}
