// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.exception;

public class AndEngineRuntimeException extends RuntimeException {
    public AndEngineRuntimeException() {
        super();
    }

    public AndEngineRuntimeException(String message) {
        super(message);
    }

    public AndEngineRuntimeException(Throwable cause) {
        super(cause);
    }

    public AndEngineRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
