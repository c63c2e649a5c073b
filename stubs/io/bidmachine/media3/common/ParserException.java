// Stand-in for the media player that the BidMachine SDK (io.bidmachine:ads) ships relocated under
// io.bidmachine.media3 (obfuscated names); no registry serves it: a parse error.
package io.bidmachine.media3.common;

import java.io.IOException;

public class ParserException extends IOException {
    protected ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException createForMalformedContainer(String message, Throwable cause) {
        return new ParserException(message, cause);
    }

    /** An error for an unsupported container. */
    public static ParserException a(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
