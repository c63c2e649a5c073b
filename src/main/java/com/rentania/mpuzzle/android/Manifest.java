/*
 * Holds the C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.rentania.mpuzzle.android;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.rentania.mpuzzle.gp.permission.C2D_MESSAGE";
    }
}
