// Stand-in for the Pinterest PinIt SDK (PinItListener): told how a pin ended. The default
// handlers do nothing.
package com.pinterest.pinit;

public class PinItListener {
    public void onComplete(boolean completed) {
    }

    public void onException(Exception e) {
    }
}
