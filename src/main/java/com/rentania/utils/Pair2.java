/*
 * Holds two values of independent types, set once in the constructor and exposed only through
 * getters.
 */
package com.rentania.utils;

public class Pair2<F, S> {

    private F first;
    private S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
