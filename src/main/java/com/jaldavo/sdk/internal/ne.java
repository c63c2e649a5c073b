package com.jaldavo.sdk.internal;

import android.os.Looper;

import androidx.annotation.Nullable;

import io.bidmachine.media3.exoplayer.audio.AudioSink;

import java.util.List;

/**
 * Declares a listener contract that combines four parent interfaces with further callbacks from a
 * media3-based player. These cover audio and video decoder initialisation and release, codec and
 * audio sink errors, audio underruns and playout position, dropped frames, the first rendered
 * frame, video frame processing offsets, the start of a seek, and release(). Implementing classes
 * must provide each method declared here.
 */
public interface ne extends nb3.d, io.bidmachine.media3.exoplayer.source.s, qy.a, io.bidmachine.media3.exoplayer.drm.h {
   void C(nb3 player, Looper looper);

   void D(Be listener);

   void H(int first, int second, boolean flag);

   void a(AudioSink.a config);

   void c(AudioSink.a config);

   void d(st0 counters);

   void e(st0 counters);

   void f(st0 counters);

   void g(io.bidmachine.media3.common.a format, @Nullable wt0 evaluation);

   void m(io.bidmachine.media3.common.a format, @Nullable wt0 evaluation);

   void n(st0 counters);

   void notifySeekStarted();

   void onAudioCodecError(Exception error);

   void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

   void onAudioDecoderReleased(String decoderName);

   void onAudioPositionAdvancing(long playoutStartTimeMs);

   void onAudioSinkError(Exception error);

   void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedMs);

   void onDroppedFrames(int count, long elapsedMs);

   void onRenderedFirstFrame(Object output, long renderTimeMs);

   void onVideoCodecError(Exception error);

   void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs);

   void onVideoDecoderReleased(String decoderName);

   void onVideoFrameProcessingOffset(long totalOffsetUs, int frameCount);

   void release();

   void t(List<io.bidmachine.media3.exoplayer.source.r.b> periods, @Nullable io.bidmachine.media3.exoplayer.source.r.b currentPeriod);
}
