/*
 * Declares one listener type that receives player events through ExoPlaybackPlayer.Listener and
 * three further inherited interfaces. It adds renderer-level callbacks for audio and video decoder
 * setup, format changes, codec and sink errors, dropped frames and underruns. Implementations get
 * a player and its application looper through attachPlayer and are fed media period queue updates.
 * They can also hold audio sink listeners and are torn down through release.
 */
package com.jaldavo.sdk.internal;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.audio.AudioSink;

import java.util.List;

public interface PlaybackEventListener2 extends ExoPlaybackPlayer.Listener, androidx.media3.exoplayer.source.s, py.a, androidx.media3.exoplayer.drm.h {
    void addAudioSinkListener(AudioSink.a listener);
    void removeAudioSinkListener(AudioSink.a listener);
    /**
     * decoderReuseEvaluation may be null, as it may be for the audio counterpart.
     */
    void onVideoInputFormatChanged(androidx.media3.common.Format format, @Nullable DecoderReuseInfo decoderReuseEvaluation);
    void onVideoEnabled(DecoderStats decoderCounters);
    void onVideoDisabled(DecoderStats decoderCounters);
    /**
     * readingPeriod may be null, while the list gives the queued media periods.
     */
    void updateMediaPeriodQueue(List<androidx.media3.exoplayer.source.r.b> mediaPeriods, @Nullable androidx.media3.exoplayer.source.r.b readingPeriod);
    void onAudioDisabled(DecoderStats decoderCounters);
    void onAudioEnabled(DecoderStats decoderCounters);
    void onRendererConfig(RendererConfig config);
    void onAudioInputFormatChanged(androidx.media3.common.Format format, @Nullable DecoderReuseInfo decoderReuseEvaluation);
    void attachPlayer(ExoPlaybackPlayer player, Looper applicationLooper);
    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);
    void notifySeekStarted();
    void onDroppedFrames(int count, long elapsedMs);
    void onVideoDecoderReleased(String decoderName);
    void onAudioDecoderReleased(String decoderName);
    void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);
    void onVideoCodecError(Exception videoCodecError);
    void onAudioCodecError(Exception audioCodecError);
    void onVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount);
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);
    void onAudioSinkError(Exception audioSinkError);
    void release();
    void onRenderedFirstFrame(Object output, long renderTimeMs);
}
