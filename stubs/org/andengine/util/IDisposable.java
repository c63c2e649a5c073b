// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util;

import org.andengine.util.exception.AndEngineRuntimeException;

public interface IDisposable {
    boolean isDisposed();

    void dispose() throws AlreadyDisposedException;

    class AlreadyDisposedException extends AndEngineRuntimeException {
        public AlreadyDisposedException() {
            super();
        }

        public AlreadyDisposedException(String message) {
            super(message);
        }
    }
}
