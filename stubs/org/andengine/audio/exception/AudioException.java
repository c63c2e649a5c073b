// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.audio.exception;

import org.andengine.util.exception.AndEngineRuntimeException;

public class AudioException extends AndEngineRuntimeException {
    public AudioException() {
        super();
    }

    public AudioException(String message) {
        super(message);
    }

    public AudioException(Throwable cause) {
        super(cause);
    }
}
