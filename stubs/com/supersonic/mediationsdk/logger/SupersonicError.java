// Stand-in for the Supersonic mediation SDK (the pre-ironSource SDK; not served): an SDK error.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
    private final int errorCode;
    private final String errorMessage;

    public SupersonicError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
