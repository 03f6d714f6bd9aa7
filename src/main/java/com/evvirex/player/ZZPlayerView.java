/*
 * Puts a SuperPlayerView over the whole of this view and passes play, pause, resume and stop
 * straight to it. Adding that child requests layout, which starts the inherited ZZLayoutView pass
 * that sizes it.
 */
package com.evvirex.player;

import android.content.Context;

import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

/**
 * Hosts a SuperPlayerView, which plays url with its own controls.
 */
public class ZZPlayerView extends ZZLayoutView {

    public SuperPlayerView superPlayerView;
    public String url;
    int nowProgress = 0;

    public ZZPlayerView(Context context)
    {
        super(context);
        superPlayerView = new SuperPlayerView(context);
        addView(superPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void play()
    {
        SuperPlayerModel model = new SuperPlayerModel();
        // url is read only here, so it must be set before play, and a later change takes effect
        // only at the next play.
        model.url = url;
        superPlayerView.playWithModel(model);
    }

    public void pause()
    {
        superPlayerView.onPause();
    }

    public void resume()
    {
        superPlayerView.onResume();
    }

    public void stop()
    {
        superPlayerView.resetPlayer();
    }
}
