/*
 * Shows one ad's media inside a relative layout: a VideoView when the ad has an unexpired video
 * URL and the network type is reported as 1, otherwise a lazily loaded image, otherwise nothing,
 * with the whole view hidden. setNativeAd must be called first, because it sets showingVideo,
 * which every playback method checks before touching videoView. After that, visibility changes
 * drive playback. Becoming visible starts or resumes the video, depending on the autoPlay and
 * autoResume flags; becoming invisible pauses it and saves the position; GONE stops it. One
 * progress bar is attached while a start or resume is pending and removed once the player is
 * prepared or paused.
 */
package nativesdk.ad.nt.mediation.adapter.apx;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import nativesdk.ad.common.common.utils.L;
import nativesdk.ad.common.database.AdInfo;
import nativesdk.ad.common.modules.activityad.imageloader.widget.BasicLazyLoadImageView;
import nativesdk.ad.common.utils.DeviceUtil;

public class ApxMediaView extends RelativeLayout {

    private VideoView videoView;
    private BasicLazyLoadImageView imageView;
    private Context context;
    /**
     * Playback position in milliseconds saved by pause. -1 means nothing has been saved yet, which
     * onVisibilityChanged takes as the cue to start rather than resume.
     */
    private int currentPosition = -1;
    private boolean autoPlay = false;
    /**
     * Read only when the view becomes visible again, so turning it off keeps a paused video paused
     * through visibility changes.
     */
    private boolean autoResume = true;
    private String videoUrl;
    private AdInfo adInfo;
    /**
     * True only while a VideoView is the displayed child. It turns false again if playback fails
     * and the image fallback takes over.
     */
    private boolean showingVideo = false;
    private ProgressBar progressBar;

    public ApxMediaView(Context context) {
        super(context);
        init(context);
    }

    public ApxMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ApxMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getCurPosition() {
        return currentPosition;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setNativeAd(AdInfo info) {
        adInfo = info;

        // videoExpire is compared with the current time in seconds, so an expiry equal to now
        // already counts as expired. info must be non-null, since its fields are read at once.
        boolean validVideoUrl = !TextUtils.isEmpty(info.videoUrl) && (info.videoExpire > (System.currentTimeMillis() / 1000));
        validVideoUrl = validVideoUrl && (DeviceUtil.getNetworkType(context) == 1);

        // video data available
        if (validVideoUrl) {
            showVideo(info.videoUrl, info.videoSize);
        } else if (!TextUtils.isEmpty(info.imageUrl)) {
            showImage(info.imageUrl);
        } else {
            L.e("No video and image data!!");
            this.setVisibility(GONE);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        L.e("apxvideoview: onVisibilityChanged: " + visibility + ", curposition: " + currentPosition + ", isshowvideo: " + showingVideo);

        if (showingVideo) {
            if (visibility == View.VISIBLE) {
                // Only pause writes currentPosition, so -1 here means the video was never paused
                // and needs a fresh start.
                if (currentPosition == -1) {
                    startIfAutoPlay(videoUrl);
                } else {
                    resumeIfAutoResume();
                }
            } else if (visibility == View.INVISIBLE) {
                pause();
            } else if (visibility == View.GONE) {
                stop();
            }
        }

        super.onVisibilityChanged(changedView, visibility);
    }

    private void init(Context context) {
        this.context = context;
        // The bar is created once here and reused for every loading cycle.
        progressBar = new ProgressBar(this.context);
    }

    private void showImage(String imageUrl) {
        showingVideo = false;

        imageView = new BasicLazyLoadImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.requestDisplayURL(imageUrl);

        // The height comes from the screen width and the fixed ratio 0.5225, not from the image's
        // own size.
        this.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  DeviceUtil.getScaledHeightWithScreenWidth(context, 0.5225f)));
    }

    private void showVideo(String videoUrl, String videoSize) {
        showingVideo = true;

        videoView = new VideoView(context);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // stop playing and hide video container, show image, set showing video to false
                showingVideo = false;

                // Hide VideoView
                L.e("onError: can't play this video, try use image to replace");
                videoView.stopPlayback();

                // Removing all children also detaches the progress bar if it is showing, so the
                // fallback image becomes the only child.
                removeAllViews();
                if (adInfo != null && !TextUtils.isEmpty(adInfo.imageUrl)) {
                    showImage(adInfo.imageUrl);
                } else {
                    L.e("Both video and image data not available");
                    ApxMediaView.this.setVisibility(GONE);
                }

                // Returning true marks the error as handled by this listener.
                return true;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                L.e("onCompletion, restart!");
                // Playback loops after each completion, but only while the network type is still
                // reported as 1.
                if (DeviceUtil.getNetworkType(context) == 1) {
                    play();
                }
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                L.e("onPrepared!: " + videoView.getBufferPercentage());

                // Preparation ends the loading state that startVideo or resume began.
                hideLoading();
            }
        });

        setVideoUrl(videoUrl);

        // videoSize must read as width x height. For example, "1280x720" gives 720 / 1280 = 0.5625
        // as the height ratio. A value without an x, or with non-numeric parts, throws here.
        if (!TextUtils.isEmpty(videoSize)) {
            String[] sizes = videoSize.split("x");
            this.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  DeviceUtil.getScaledHeightWithScreenWidth(context, Float.valueOf(sizes[1]) / Float.valueOf(sizes[0]))));
        } else {
            // Without a size, the ratio 0.5625 is used.
            this.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,  DeviceUtil.getScaledHeightWithScreenWidth(context, 0.5625f)));
        }
    }

    private void setVideoUrl(String videoUrl) {
        // Ignored unless a video is showing. The URL is remembered so that play can check it is
        // non-empty.
        if (showingVideo) {
            this.videoUrl = videoUrl;
            videoView.setVideoPath(videoUrl);
        }
    }

    public void play() {
        if (showingVideo) {
            L.e("start");
            // Calling play while the video is already playing does nothing, so repeated calls from
            // page selection and completion do not restart the clip.
            if (!videoView.isPlaying() && !TextUtils.isEmpty(videoUrl)) {
                videoView.start();
            }
        }
    }

    private void startIfAutoPlay(String videoUrl) {
        if (showingVideo && autoPlay) {
            startVideo(videoUrl);
        }
    }

    /**
     * The path is set again before playing. The loading bar shown afterwards stays until
     * onPrepared or pause removes it.
     */
    private void startVideo(String videoUrl) {
        if (showingVideo) {
            L.e("start: " + videoUrl);
            setVideoUrl(videoUrl);
            play();
            showLoading();
        }
    }

    public void pause() {
        if (showingVideo) {
            // Pause the VideoView
            L.e("pause");
            // The position is saved only if the video is actually playing, so pausing an idle
            // video leaves currentPosition unchanged.
            if (videoView.isPlaying()) {
                currentPosition = videoView.getCurrentPosition();
                L.e("save current position: " + currentPosition);
                videoView.pause();
                hideLoading();
            }
        }
    }

    private void resumeIfAutoResume() {
        if (showingVideo && autoResume) {
            resume();
        }
    }

    public void resume() {
        if (showingVideo) {
            // Resume play
            L.e("resume");
            if (!videoView.isPlaying()) {
                // Playback starts first and then seeks to the position that pause saved.
                videoView.start();
                videoView.seekTo(currentPosition);
                showLoading();
            }
        }
    }

    public void stop() {
        if (showingVideo) {
            L.e("stop");
            // stopPlayback is called only while playing, so a paused video is left as it is.
            if (isPlaying()) {
                videoView.stopPlayback();
            }
        }
    }

    public boolean isPlaying() {
        // Returns false whenever an image or nothing is shown, without touching videoView, which
        // may never have been created.
        return showingVideo ? videoView.isPlaying() : false;
    }

    private void showLoading() {
        synchronized (this) {
            // The bar is added only when it is not attached. hideLoading removes it again, so each
            // show attaches it once.
            if (progressBar.getParent() == null) {
                progressBar.setVisibility(View.VISIBLE);
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                this.addView(progressBar, params);
            }
        }
    }

    private void hideLoading() {
        synchronized (this) {
            // isShown is true only when the bar and all its ancestors are visible and attached, so
            // a bar under a hidden parent is left in place.
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
                this.removeView(progressBar);
            }
        }
    }
}
