// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a video-frame processing error.
package io.bidmachine.media3.common;

public class VideoFrameProcessingException extends Exception {
    public VideoFrameProcessingException(String message, Throwable cause) {
        super(message, cause);
    }
}
