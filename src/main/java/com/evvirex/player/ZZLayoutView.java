package com.evvirex.player;

import android.content.Context;
import android.view.Choreographer;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The layout pass that the player views share: React Native does not lay out their children, so they size
 * them themselves.
 */
public class ZZLayoutView extends RelativeLayout {

    public ZZLayoutView(Context context)
    {
        super(context);
    }

    /**
     * React Native does not lay out children of this view, so every layout request also triggers
     * manual layout.
     */
    @Override
    public void requestLayout() {
        super.requestLayout();
        reLayout();
    }

    public void reLayout()
    {
        setupLayoutHack();
    }

    // re-measures and lays out the native children on every frame
    void setupLayoutHack()
    {
        // The callback posts itself again, so once started it runs for every frame.
        // dispatchOnGlobalLayout lets global layout listeners see the new child bounds.
        Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos)
            {
                manuallyLayoutChildren();
                getViewTreeObserver().dispatchOnGlobalLayout();
                Choreographer.getInstance().postFrameCallback(this);
            }
        });
    }

    void manuallyLayoutChildren()
    {
            for (int i = 0; i < getChildCount(); i++)
            {
                View child = getChildAt(i);
                // Each child is forced to exactly this view's measured size and placed at 0,0. For
                // example, a 1080x608 view gives every child 1080x608.
                child.measure(
                        MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());

            }


    }
}
