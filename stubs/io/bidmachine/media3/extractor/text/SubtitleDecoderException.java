// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a subtitle decoding error.
package io.bidmachine.media3.extractor.text;

public class SubtitleDecoderException extends Exception {
    public SubtitleDecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
