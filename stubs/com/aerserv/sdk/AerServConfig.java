// Stand-in for the AerServ SDK's ad configuration (not served).
package com.aerserv.sdk;

public class AerServConfig {
    private String plc;

    public String getPlc() {
        return plc;
    }
}
