// Stand-in for the BidMachine SDK utilities (io.bidmachine:ads), which no registry serves: the result of opening a deeplink (obfuscated name).
package io.bidmachine.util;

public class u_2 {
    public static final u_2 FAIL = new u_2(false, null);

    private final boolean success;
    private final B_2 type;

    public u_2(boolean success, B_2 type) {
        this.success = success;
        this.type = type;
    }

    public boolean isSuccess() {
        return success;
    }

    public B_2 getType() {
        return type;
    }
}
