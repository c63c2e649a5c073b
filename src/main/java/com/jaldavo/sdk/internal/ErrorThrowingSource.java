package com.jaldavo.sdk.internal;

import java.io.IOException;

public interface ErrorThrowingSource {

    /**
     * Throws the underlying exception.
     *
     * @throws IOException If an error has been encountered.
     */
    void maybeThrowError() throws IOException;

    /**
     * {@code ErrorThrowingSource}, which does nothing.
     */
    final class NoOpErrorThrower implements ErrorThrowingSource {

        @Override
        public void maybeThrowError() {
            // Do nothing.
        }
    }
}
