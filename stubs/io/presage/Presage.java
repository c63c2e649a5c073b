// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): the SDK entry class.
package io.presage;

public final class Presage {
    private Presage() {
    }
}
