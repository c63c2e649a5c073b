// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: a condition on an event's parameters (obfuscated name).
package io.bidmachine.rendering.internal.event;

import java.util.List;

public interface e_2 {
    boolean a(List<Object> params);
}
