/*
 * Kinds of puzzle package; getSettings reads INTERNAL settings from assets.
 */
package com.rentania.mpuzzle.packages;

public enum TypePackage {
    INTERNAL,
    USER,
    EXTERNAL,
    COMMUNITY
}
