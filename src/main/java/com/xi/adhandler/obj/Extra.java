/*
 * Mutable holder of public fields with defaults: refreshRate is 30, the other numbers are 0, both
 * flags are false and optional is null.
 */
package com.xi.adhandler.obj;

public final class Extra {
    public int toaster = 0;
    public int refreshRate = 30;
    public int adsFreeRate = 0;
    public String optional;
    public boolean rotation = false;
    public boolean testMode = false;
}
