/*
 * Holds a package's database id and whether that package is completed; the notifier attaches them
 * to its launch intent only when the id is positive.
 */
package com.rentania.mpuzzle.android.market.downloader;

public class PackageDownloadState {
    private long dbPackageId;
    private boolean dbPackageCompleted;

    public PackageDownloadState(long dbPackageId, boolean dbPackageCompleted) {
        this.dbPackageId = dbPackageId;
        this.dbPackageCompleted = dbPackageCompleted;
    }

    public long getDbPackageId() {
        return dbPackageId;
    }

    public boolean isDbPackageCompleted() {
        return dbPackageCompleted;
    }
}
