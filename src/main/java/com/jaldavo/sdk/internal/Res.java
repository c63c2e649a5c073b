package com.jaldavo.sdk.internal;

/**
 * Resource ids by type, read at run time: the fields are not final. A number is the one the
 * resource table pins (res/values/public.xml); the others are read from R.
 */
public final class Res {
    public static final class string {
        public static int about_created_by = 2132017216;
    }
}
