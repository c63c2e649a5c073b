package com.pelvatix.ads.nativeverizonnativeadapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.iab.omid.library.oath.adsession.video.Position;
import com.iab.omid.library.oath.adsession.video.VastProperties;
import com.iab.omid.library.oath.adsession.video.VideoEvents;
import com.pelvatix.ads.Configuration;
import com.pelvatix.ads.Logger;
import com.pelvatix.ads.nativeplacement.VASDisplayMediaView;
import com.pelvatix.ads.support.utils.ViewabilityWatcher;
import com.pelvatix.ads.utils.ThreadUtils;
import com.pelvatix.ads.videoplayer.VideoView;

import java.io.File;

/**
 * Plays a native video asset.
 */
public class VerizonVideoView extends VASDisplayMediaView implements VideoView.VideoViewListener,
                                                              ViewabilityWatcher.ViewabilityListener {
    private static final Logger logger = Logger.getInstance(VerizonVideoView.class);

    // Indicates if the video has started playing.
    volatile boolean played = false;

    // Indicates if the video is paused.
    volatile boolean paused = false;

    /**
     * The video's duration in milliseconds.
     */
    int duration;

    /**
     * 0, 1, 2, or 3 meaning that the quartile has not been reached, or the 1st,
     * 2nd, or 3rd quartile has been reached respectively. Quartile notifications are
     * only made once. On replay, this is reset to 0.
     */
    volatile int quartileReached = 0;

    /**
     * A flag that indicates if video should start playback immediately once the asset
     * has been loaded.
     */
    final boolean autoPlay;

    /**
     * An instance of {@link VideoEvents} needed to send events to the OM library.
     */
    final VideoEvents videoEvents;

    /**
     * An instance of the video player.
     */
    final VideoView videoView;

    /**
     * Watches the viewability of this view.
     */
    final ViewabilityWatcher viewabilityWatcher;

    /**
     * A replay button shown at the end of playback.
     */
    final Button replayButton;

    /**
     * A start button used if video does not autoplay.
     */
    Button playButton;

    /**
     * Creates a new {@link VerizonVideoView} object.
     *
     * @param context The context is used to create internal views.
     * @param width   The width of the video view.
     * @param height  The height of the video view. The height must leave enough space for the
     *                replay button.
     * @param autoPlay {@code true} if the video should play immediately; {@code false} otherwise.
     * @param videoEvents an implementation of the {@link VideoEvents} interface from OMSDK. Used
     *                    to recording video tracker events with the OMSDK library.
     */
    public VerizonVideoView(final Context context, final int width, final int height,
                            final boolean autoPlay, final VideoEvents videoEvents) {
        super(context);
        this.autoPlay = autoPlay;
        this.videoEvents = videoEvents;
        videoView = new VideoView(context);
        videoView.registerListener(this);
        // Playback starts muted, which matches the toggle's unchecked state; checking the toggle
        // sets full volume.
        videoView.setVolume(0f);
        addView(videoView, new FrameLayout.LayoutParams(width, height));

        // Start viewability monitoring.
        viewabilityWatcher = new ViewabilityWatcher(this, this);
        // The minimum viewable percentage comes from Configuration and defaults to 10.
        int minViewabilityPercent = Configuration.getInt("com.pelvatix.ads.nativeverizonnativeadapter",
                "nativeVideoAutoplayThresholdPercentage",
                10);
        viewabilityWatcher.setMinViewabilityPercent(minViewabilityPercent);
        // Watching starts in the constructor, so onViewableChanged may arrive before an asset is
        // loaded. release stops it.
        viewabilityWatcher.startWatching();

        // Add mute/unmute toggle.
        final ToggleButton muteToggleButton = new ToggleButton(context);
        muteToggleButton.setText("");
        muteToggleButton.setTextOff("");
        muteToggleButton.setTextOn("");
        muteToggleButton.setTag("MUTE_UNMUTE_TOGGLE");
        muteToggleButton.setBackgroundResource(R.drawable.verizon_ads_sdk_mute_toggle);
        muteToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView,
                                         final boolean isChecked) {
                videoView.setVolume(isChecked ? 1.0f : 0.0f);
            }
        });
        // The mute toggle is square; the mute width is used for both sides. The replay and play
        // buttons below are likewise square at the replay width.
        RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(
                        R.dimen.verizon_ads_sdk_mute_width),
                (int) getResources().getDimension(
                        R.dimen.verizon_ads_sdk_mute_width));
        parameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        parameters.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        videoView.addView(muteToggleButton, parameters);

        replayButton = new Button(context);
        replayButton.setTag("REPLAY_BUTTON");
        replayButton.setVisibility(GONE);
        replayButton.setBackgroundResource(R.drawable.verizon_ads_sdk_replay);
        replayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The replay button is only visible once the video has completed.
                // Therefore force playback when the replay button is pressed.
                quartileReached = 0;
                videoView.replay();
            }
        });
        parameters = new RelativeLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width),
                (int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width));
        parameters.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.addView(replayButton, parameters);

        // If autoplay is false add a play button.
        if (!autoPlay) {
            playButton = new Button(context);
            playButton.setTag("PLAY_BUTTON");
            // The play button uses the same drawable as the replay button.
            playButton.setBackgroundResource(R.drawable.verizon_ads_sdk_replay);
            playButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    playVideo();
                }
            });
            parameters = new RelativeLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width),
                    (int) getResources().getDimension(R.dimen.verizon_ads_sdk_replay_width));
            parameters.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoView.addView(playButton, parameters);
        }
    }

    /**
     * Checks what quartile the current video position falls in, and fires the
     * appropriate quartile events if the quartile has changed since that last
     * callback.
     *
     * @param duration       the duration of the video in milliseconds.
     * @param currentMS the current position of the video in milliseconds.
     */
    void checkQuartile(final int duration, final int currentMS) {
        // The quarter length is computed in float, so durations under 4 ms don't truncate to zero.
        // Example: duration 8000 gives quarters of 2000 ms, and currentMS 4100 gives 4100 / 2000 =
        // 2.05, which truncates to 2, the midpoint. Quartile 4 at the end falls to the default
        // case; completion is reported by onComplete.
        final int quartile = (int) ((float) currentMS / (float) (duration / 4.0f));
        if (quartile > quartileReached) {
            // quartileReached is raised on the calling thread before posting, so later progress
            // within the same quartile posts nothing. Only the events themselves run on the UI
            // thread.
            quartileReached = quartile;
            postToUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (quartile) {
                        case 1:
                            fireFirstQuartile();
                            break;
                        case 2:
                            fireMidpoint();
                            break;
                        case 3:
                            fireThirdQuartile();
                            break;
                        default:
                            // Do nothing
                            break;
                    }
                }
            });
        }
    }

    /**
     * Indicates if the replay button is visible.
     *
     * @return {@code true} if the replay button is visible; {@code false} otherwise.
     */
    boolean isReplayVisible() {
        return replayButton.getVisibility() == VISIBLE;
    }

    /**
     * Records an OMSDK Midpoint video event if there is an instance of VideoEvents.
     */
    void fireMidpoint() {
        // OMSDK tracking is skipped when no VideoEvents was given. Any Throwable from it is logged
        // and goes no further.
        if (videoEvents != null) {
            try {
                videoEvents.midpoint();
                logger.d("Fired OMSDK midpoint event.");
            } catch (Throwable t) {
                logger.e("Error occurred firing OMSDK midpoint event.", t);
            }
        }
    }

    /**
     * Pauses the video.
     */
    void pauseVideo() {
        videoView.pause();
    }

    /**
     * Plays the video.
     */
    void playVideo() {
        videoView.play();
    }

    /**
     * Records an OMSDK ThirdQuartile video event if there is an instance of VideoEvents.
     */
    void fireThirdQuartile() {
        if (videoEvents != null) {
            try {
                videoEvents.thirdQuartile();
                logger.d("Fired OMSDK thirdQuartile event.");

            } catch (Throwable t) {
                logger.e("Error occurred firing OMSDK thirdQuartile event.", t);
            }
        }
    }

    /**
     * Gets the current volume of video view.
     *
     * @return the current volume.
     */
    public float getVolume() {
        return videoView.getVolume();
    }

    public void loadAsset(final File file) {
        // Loading finishes asynchronously; duration is read in onLoaded.
        videoView.load(Uri.fromFile(file));
    }

    @Override
    public void onComplete(final VideoView videoView) {
        logger.d("video playback completed.");
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                // Update OM tracker.
                if (videoEvents != null) {
                    try {
                        videoEvents.complete();
                        logger.d("Fired OMSDK complete event.");
                    } catch (Throwable t) {
                        logger.e("Error occurred firing OMSDK complete event.", t);
                    }
                }
                replayButton.setVisibility(VISIBLE);
            }
        });
    }

    @Override
    public void onError(VideoView instance) {
        logger.e("video playback error.");
    }

    @Override
    public void onLoaded(final VideoView videoView) {
        logger.d("video asset loaded.");
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                // duration is set on the UI thread once the asset has loaded; onProgress passes
                // this field to checkQuartile.
                duration = videoView.getDuration();
                if (videoEvents != null) {
                    try {
                        // Since we don't know anything about the video skippable behavior, use these defaults.
                        float skipOffset = 0f;
                        boolean autoplay = false;
                        Position position = Position.STANDALONE;
                        VastProperties vastProperties =
                                VastProperties.createVastPropertiesForSkippableVideo(skipOffset, autoplay,
                                        position);
                        videoEvents.loaded(vastProperties);
                        logger.d("Fired OMSDK loaded event.");
                    } catch (Throwable t) {
                        logger.e("Error recording load event with OMSDK.", t);
                    }
                }
            }
        });
    }

    @Override
    public void onPaused(final VideoView videoView) {
        logger.d("video is paused.");
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                paused = true;
                if (videoEvents != null) {
                    try {
                        videoEvents.pause();
                        logger.d("Fired OMSDK pause event.");
                    } catch (Throwable t) {
                        logger.e("Error occurred firing OMSDK pause event.", t);
                    }
                }
            }
        });
    }

    @Override
    public void onPlay(final VideoView videoView) {
        logger.d("video is playing.");
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                // The paused flag decides the OMSDK event: the first play, or any play not
                // following onPaused, sends start, and a play after onPaused sends resume.
                played = true;
                if (videoEvents != null) {
                    if (!paused) {
                        try {
                            videoEvents.start(videoView.getDuration(), videoView.getVolume());
                            logger.d("Fired OMSDK start event.");
                        } catch (Throwable t) {
                            logger.e("Error occurred firing OMSDK start event.", t);
                        }
                    } else {
                        try {
                            videoEvents.resume();
                            logger.d("Fired OMSDK resume event.");
                        } catch (Throwable t) {
                            logger.e("Error occurred firing OMSDK resume event.", t);
                        }
                    }
                }
                paused = false;
                replayButton.setVisibility(GONE);
                // The play button is taken off on each onPlay; the field itself is kept.
                if (playButton != null) {
                    videoView.removeView(playButton);
                }
            }
        });

    }

    @Override
    public void onProgress(VideoView videoView, int progressMS) {
        checkQuartile(duration, progressMS);
    }

    @Override
    public void onReady(VideoView videoView) {
        logger.d("video is ready for playback.");
    }

    @Override
    public void onSeekCompleted(VideoView videoView) {
        // ignored; not used.
    }

    @Override
    public void onUnloaded(VideoView videoView) {
        logger.d("video asset unloaded.");
    }

    @Override
    public void onViewableChanged(final boolean viewable) {
        // A visible replay button marks completed playback. From then on viewability changes
        // neither play nor pause; only the replay button restarts the video.
        if (isReplayVisible()) { // Complete.
            return;
        }

        // Without autoplay, the video resumes on becoming viewable only after the user has started
        // it once. Every other case pauses it, including losing viewability.
        if (viewable && (autoPlay || played)) {
            playVideo();
        } else {
            pauseVideo();
        }
    }

    @Override
    public void onVolumeChanged(final VideoView videoView, final float volume) {
        // The message is formatted only when Logger.isLogLevelEnabled(3) holds, so the string is
        // not built otherwise.
        if (Logger.isLogLevelEnabled(3)) {
            logger.d(String.format("video player volume changed to <%f>", volume));
        }
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (videoEvents != null) {
                    try {
                        videoEvents.volumeChange(volume);
                        logger.d("Fired OMSDK volume change event.");
                    } catch (Throwable t) {
                        logger.e("Error occurred firing OMSDK volume change event.", t);
                    }
                }
            }
        });
    }

    @Override
    public void release() {
        // The watcher is stopped first so a later viewability change cannot start playback again.
        // The video is then paused and unloaded.
        if (viewabilityWatcher != null) {
            viewabilityWatcher.stopWatching();
        }

        if (videoView != null) {
            pauseVideo();
            videoView.unload();
        }
    }

    /**
     * All player callbacks send their view and OMSDK work through here. It is package-private, so
     * it can be overridden.
     */
    void postToUiThread(final Runnable runnable) {
        ThreadUtils.postOnUiThread(runnable);
    }

    void fireFirstQuartile() {
        if (videoEvents != null) {
            try {
                videoEvents.firstQuartile();
                logger.d("Fired OMSDK firstQuartile event.");

            } catch (Throwable t) {
                logger.e("Error occurred firing OMSDK firstQuartile event.", t);
            }
        }
    }
}
