/*
 * Subtitle MediaDecoder that also accepts the current playback position in microseconds.
 */
package com.jaldavo.sdk.internal;

import io.bidmachine.media3.extractor.text.SubtitleDecoderException;

public interface SubtitleDecoderInput extends MediaDecoder<SubtitleInputData, SubtitleOutputData, SubtitleDecoderException> {
   void setPositionUs(long positionUs);
}
