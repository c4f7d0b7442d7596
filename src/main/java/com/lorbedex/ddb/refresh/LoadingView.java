/*
 * An ImageView footer that shows an animated loading drawable. Its constructors size it to 34dp
 * square, centre it through FrameLayout parameters and set the animation resource. startAnim
 * starts that animation. The drag, release, finish and reset callbacks are empty, so the animation
 * is never stopped from this class.
 */
package com.lorbedex.ddb.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorbedex.ddb.R;
import com.lorbedex.ddb.scy.ScyUtil;

public class LoadingView extends ImageView implements IBottomView {
    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 34dp size is converted to pixels for the current screen density before the layout
        // parameters are built.
        int size = ScyUtil.dip2px(context, 34.0f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        setImageResource(R.drawable.anim_loading_view);
    }

    @Override
    public void startAnim(float maxY, float bottomHeight) {
        ((AnimationDrawable) getDrawable()).start();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float offsetY, float pullTh, float maxY) {

    }

    @Override
    public void onPullReleasing(float offsetY, float pullTh, float maxY) {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

}
