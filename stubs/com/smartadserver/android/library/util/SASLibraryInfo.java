// Stand-in for the Smart AdServer SDK (com.smartadserver; not served): the library's information.
package com.smartadserver.android.library.util;

public final class SASLibraryInfo {
    private static final SASLibraryInfo SHARED_INSTANCE = new SASLibraryInfo();

    private SASLibraryInfo() {
    }

    public static SASLibraryInfo getSharedInstance() {
        return SHARED_INSTANCE;
    }

    public String getVersion() {
        return "0";
    }
}
