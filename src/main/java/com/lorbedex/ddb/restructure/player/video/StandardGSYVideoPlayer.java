/*
 * Stacks a VideoView, a cover container, a start button, a back button and a title in one
 * FrameLayout. Playback is driven by a small state: url from setUp, prepared set by the VideoView
 * callbacks, resumePosition saved on pause, and fullscreen with the saved parent, index, layout
 * and orientation. setUp must come before startPlayLogic. Starting registers the player with
 * GSYVideoManager, which releases any other player, and release undoes playback, full-window mode
 * and the registration. Full-window mode moves this view into the activity content view and back.
 */
package com.lorbedex.ddb.restructure.player.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorbedex.ddb.restructure.player.GSYVideoManager;

/**
 * A video player view on the platform VideoView: a cover image with a play button until playback
 * starts, a title and a back button on top, and taps that pause and resume. It can be shown
 * over the whole window (startWindowFullscreen) and back (exitWindowFullscreen). The player
 * that plays is registered with GSYVideoManager, so screens can pause, resume and release it.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    private VideoView videoView;
    private FrameLayout thumbContainer;
    private TextView titleTextView;
    private ImageView backButton;
    private TextView startButton;
    private String url;
    private boolean touchWidget = true;
    private boolean lockLand;
    /**
     * True from onPrepared until completion, error, setUp or release; taps and onVideoResume do
     * nothing while it is false.
     */
    private boolean prepared;
    private boolean fullscreen;
    /**
     * Where the view sat before full-window mode, restored by exitWindowFullscreen.
     */
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;
    /**
     * Orientation requested before full-window mode, put back on exit when lockLand is set.
     */
    private int originalOrientation;
    /**
     * Position in milliseconds saved by onVideoPause; 0 means start from the beginning.
     */
    private int resumePosition;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // Children are added bottom to top, so the cover hides the video and the buttons and title
        // stay above both.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new TextView(context);
        startButton.setText("\u25B6");
        startButton.setTextColor(Color.WHITE);
        startButton.setTextSize(36);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullscreen) {
                    exitWindowFullscreen();
                }
            }
        });

        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        addView(titleTextView, titleParams);

        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayLogic();
            }
        });
        // Taps on the player itself toggle pause and resume; the start and back buttons have their
        // own listeners and take their taps first.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the video is prepared a tap does nothing; the start button is the only
                // way to begin.
                if (!touchWidget || !prepared) {
                    return;
                }
                if (videoView.isPlaying()) {
                    onVideoPause();
                } else {
                    onVideoResume();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Cover and start button hide only once the video is ready, so the cover stays up
                // until playback can show a frame.
                prepared = true;
                thumbContainer.setVisibility(GONE);
                startButton.setVisibility(GONE);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                prepared = false;
                // Finished playback starts from the beginning next time.
                resumePosition = 0;
                thumbContainer.setVisibility(VISIBLE);
                startButton.setVisibility(VISIBLE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                prepared = false;
                thumbContainer.setVisibility(VISIBLE);
                startButton.setVisibility(VISIBLE);
                // Returning true marks the error as handled, so the VideoView does not go on to
                // its own error handling; the player falls back to the cover and start button.
                return true;
            }
        });
    }

    /** Sets the video address and title; nothing plays until startPlayLogic or a tap on play. */
    public boolean setUp(String url, String title) {
        this.url = url;
        titleTextView.setText(title == null ? "" : title);
        prepared = false;
        resumePosition = 0;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        // True only for a non-null, non-empty address, e.g. "" gives false.
        return url != null && url.length() > 0;
    }

    /** The cover shown before playback (replaces any earlier one). */
    public void setThumbImageView(View view) {
        // Empties the container first, so a null view just removes the cover.
        thumbContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so it is detached first; adding it while still
            // attached would throw.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether taps on the video pause and resume it. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** Whether full-window playback turns the screen to landscape. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isWindowFullscreen() {
        return fullscreen;
    }

    /** Starts playing the address from setUp. */
    public void startPlayLogic() {
        if (url == null || url.length() == 0) {
            return;
        }
        // Registered before playback so any other playing player is released first.
        GSYVideoManager.setCurrentPlayer(this);
        videoView.setVideoURI(Uri.parse(url));
        // A start after a pause reloads the address and jumps back to the saved position; after
        // completion or a new setUp the position is 0 and playback starts at the beginning.
        if (resumePosition > 0) {
            videoView.seekTo(resumePosition);
        }
        videoView.start();
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            // Saved before pausing so resume and a tap on start continue from here, e.g. at 42000
            // ms.
            resumePosition = videoView.getCurrentPosition();
            videoView.pause();
            startButton.setVisibility(VISIBLE);
        }
    }

    public void onVideoResume() {
        // Resume only applies to a prepared video that is not already playing.
        if (prepared && !videoView.isPlaying()) {
            if (resumePosition > 0) {
                videoView.seekTo(resumePosition);
            }
            videoView.start();
            startButton.setVisibility(GONE);
        }
    }

    public void release() {
        videoView.stopPlayback();
        prepared = false;
        resumePosition = 0;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
        // Leaves full-window mode so the view goes back to its own parent before it is
        // unregistered.
        if (fullscreen) {
            exitWindowFullscreen();
        }
        GSYVideoManager.clearCurrentPlayer(this);
    }

    /** Moves the player over the whole window of its activity. */
    public void startWindowFullscreen() {
        Activity activity = findActivity(getContext());
        // Nothing happens without an activity, when already in full-window mode, or when the view
        // is not attached to a ViewGroup.
        if (activity == null || fullscreen || !(getParent() instanceof ViewGroup)) {
            return;
        }
        originalParent = (ViewGroup) getParent();
        // Index and layout params are kept so exit can put the view back in the same slot with the
        // same size.
        originalIndex = originalParent.indexOfChild(this);
        originalParams = getLayoutParams();
        originalParent.removeView(this);
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Saved even when lockLand is off, but only restored when it is on.
        originalOrientation = activity.getRequestedOrientation();
        if (lockLand) {
            // Sensor landscape allows either landscape side.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        fullscreen = true;
    }

    /** Puts the player back where it was before startWindowFullscreen. */
    public void exitWindowFullscreen() {
        if (!fullscreen) {
            return;
        }
        Activity activity = findActivity(getContext());
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (originalParent != null) {
            // The index is clamped to the child count because the parent may have lost children in
            // the meantime; e.g. a saved index of 3 with 2 children now appends at 2.
            originalParent.addView(this, Math.min(originalIndex, originalParent.getChildCount()), originalParams);
        }
        if (activity != null && lockLand) {
            activity.setRequestedOrientation(originalOrientation);
        }
        fullscreen = false;
    }

    private static Activity findActivity(Context context) {
        // Walks down wrapped contexts, such as a theme wrapper around the activity, until it meets
        // an Activity; a chain without one ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
