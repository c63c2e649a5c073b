/*
 * Outcome of a finished download, holding the directory the pack ended up in and the picture
 * descriptions read for it. Both are set at construction and returned as given.
 */
package com.rentania.mpuzzle.android.market.downloader;

import com.rentania.mpuzzle.android.puzzle.preference.PictureInfo;

import java.io.File;
import java.util.List;

public class DownloadResult
{
    private File packageDir;
    private List<PictureInfo> pictures;

    public DownloadResult(File packageDir, List<PictureInfo> pictures)
    {
        this.packageDir = packageDir;
        this.pictures = pictures;
    }

    public File getPackageDir()
    {
        return packageDir;
    }

    public List<PictureInfo> getPictures()
    {
        return pictures;
    }
}
