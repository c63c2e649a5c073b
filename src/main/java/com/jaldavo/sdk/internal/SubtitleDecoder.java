package com.jaldavo.sdk.internal;

import androidx.media3.extractor.text.SubtitleDecoderException;
import androidx.media3.decoder.Decoder;

public interface SubtitleDecoder extends Decoder<SubtitleInputBuffer, OffsetSubtitle, SubtitleDecoderException> {
    /**
     * Takes the playback position in microseconds, following the Us naming.
     */
    void setPositionUs(long positionUs);
}
