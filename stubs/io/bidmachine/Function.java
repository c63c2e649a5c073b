// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: a one-argument function.
package io.bidmachine;

public interface Function<F, T> {
    T apply(F value);
}
