// Stand-in for the Helpshift SDK (HelpshiftInstallException): an install call with a bad domain
// or platform id.
package com.helpshift;

public class HelpshiftInstallException extends Exception {
    public HelpshiftInstallException(String message) {
        super(message);
    }
}
