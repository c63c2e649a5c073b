// Stand-in for the AndEngine game engine (org.andengine), which no registry serves: written from
// the calls this project makes; it keeps state and draws nothing.
package org.andengine.util.exception;

public class CancelledException extends Exception {
    public CancelledException() {
        super();
    }

    public CancelledException(String message) {
        super(message);
    }
}
