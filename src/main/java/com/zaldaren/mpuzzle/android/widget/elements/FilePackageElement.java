/*
 * Package entry stored as files. Its icon is decoded straight from a file path, and deletion goes
 * through PuzzleUtils.deletePackage. The new flag lives in the package info, which must be an
 * ExternalPackageInfo.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zaldaren.mpuzzle.packages.ExternalPackageInfo;
import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.PuzzleUtils;

public class FilePackageElement extends PackageElement {

    private Context mContext = null;

    public FilePackageElement(Context context, PackageInfo packageInfo) {
        super(packageInfo);
        mContext = context;
    }

    @Override
    public boolean isCanDelete() {
        return true;
    }

    @Override
    public void delete() {
        PuzzleUtils.deletePackage(getPackageInfo());
    }

    @Override
    public Drawable getDrawable() {
        String str_path = getPackageInfo().getIcon().getPath();
        // createFromPath returns null when the file cannot be decoded, so callers may get no icon.
        Drawable drawable = Drawable.createFromPath(str_path);
        return drawable;
    }

    public boolean isNew() {
        // Throws ClassCastException if the stored info is not an ExternalPackageInfo, including
        // after setPackageInfo replaces it.
        return ((ExternalPackageInfo) mPackageInfo).isNew();
    }

    public void setNew(boolean value) {
        ((ExternalPackageInfo) mPackageInfo).setNew(value);
    }
}
