package com.lorbedex.ddb.behavior;

import android.support.design.widget.AppBarLayout;

/**
 * OffsetChangedListener that responds based on whether the app bar is fully collapsed or not.
 */
public class MainBehaviorListener implements AppBarLayout.OnOffsetChangedListener {
    private boolean isClose = false;
    private OnPagerStateListener pagerStateListener;

    /**
     * Set the listener for when the app bar is opened or closed respectively.
     *
     * @param pagerStateListener An instance of the OnPagerStateListener
     */
    public void setPagerStateListener(OnPagerStateListener pagerStateListener) {
        this.pagerStateListener = pagerStateListener;
    }

    /**
     *
     * @return A reference to the OnPagerStateListener to preserve for use.
     */
    public OnPagerStateListener getPagerStateListener() {
        return pagerStateListener;
    }

    /**
     *
     * @return A flag for the current state of the pager.
     */
    public boolean isClose() {
        return isClose;
    }

    /**
     * Called when any offset related to an AppBarLayout changes.
     * Implements a callback to execute based on whether the app bar is fully collapsed or not.
     *
     * @param appBarLayout The AppBarLayout that changed.
     * @param i The Vertical offset value.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset runs from 0 when fully expanded to minus the scroll range when fully
        // collapsed, so its absolute value is how far the bar has collapsed.
        int offSet = Math.abs(i);
        int scrollRange = appBarLayout.getTotalScrollRange();
        // A zero range means nothing can collapse; skipping it keeps 0 >= 0 from being reported as
        // closed.
        if(scrollRange != 0) {
            if (offSet < scrollRange) {
                // The callbacks fire on every offset change, not only when the state flips, so
                // listeners must tolerate repeated calls.
                if(pagerStateListener != null) {
                    //open pager. Not fully collapsed
                    pagerStateListener.onPagerOpened();
                    // The flag is only updated while a listener is set; without one, isClose keeps
                    // its last value.
                    isClose = false;
                }
            } else {
                if(pagerStateListener != null) {
                    //close pager. Fully collapsed
                    pagerStateListener.onPagerClosed();
                    isClose = true;
                }
            }
        }
    }

    /**
     * Interface to be used as a callback when the collapse state of the app bar changes.
     */
    public interface OnPagerStateListener{
        /**
         * Called whenever the app bar is not fully collapsed
         */
        void onPagerOpened();

        /**
         * Called whenever the app bar is fully collapsed
         */
        void onPagerClosed();
    }
}
