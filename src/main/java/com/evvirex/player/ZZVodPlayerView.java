/*
 * Inflates the vod_player_view layout into this view, binds one TXVodPlayer to its video_view and
 * passes play, pause, resume and stop to that player. play reads url at call time, so url must be
 * set first.
 */
package com.evvirex.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.evvirex.R;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Hosts a TXCloudVideoView rendered by a TXVodPlayer, which plays url when play() is called.
 */
public class ZZVodPlayerView extends ZZLayoutView {

    private ViewGroup rootView;
    public TXCloudVideoView mView;
    public TXVodPlayer mVodPlayer;
    public String url;

    public ZZVodPlayerView(Context context)
    {
        super(context);
        // With this as root, inflate attaches the layout's views here and returns this view, so
        // rootView is this view and findViewById searches the inflated views.
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.vod_player_view, this);
        mView = rootView.findViewById(R.id.video_view);
        mVodPlayer = new TXVodPlayer(context);
        mVodPlayer.setPlayerView(mView);
    }

    public void play()
    {
        mVodPlayer.startPlay(url);
    }

    public void pause()
    {
        mVodPlayer.pause();
    }

    public void resume()
    {
        mVodPlayer.resume();
    }

    public void stop()
    {
        mVodPlayer.stopPlay(true);
    }
}
