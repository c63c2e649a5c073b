/*
 * Factory of Extractor arrays for Media3, with EMPTY yielding none. The setters default to no-ops
 * that return this, so an implementation only needs createExtractors, and the overload taking a
 * URI and headers falls back to it.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.List;
import java.util.Map;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.text.SubtitleParser;

public interface ExtractorsFactory {
    ExtractorsFactory EMPTY = () -> new Extractor[0];

    Extractor[] createExtractors();

    @Deprecated
    @CanIgnoreReturnValue
    default ExtractorsFactory setConstantBitrateSeeking(boolean arg1) {
        return this;
    }

    @CanIgnoreReturnValue
    default ExtractorsFactory setFragmentedMp4Flags(int arg1) {
        return this;
    }

    default ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory subtitleParserFactory) {
        return this;
    }

    /**
     * The URI and the response-header map are ignored by default; an implementation can override
     * this to pick extractors from them.
     */
    default Extractor[] createExtractors(Uri unused, Map<String, List<String>> map) {
        return this.createExtractors();
    }
}
