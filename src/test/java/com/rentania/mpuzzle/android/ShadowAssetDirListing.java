package com.rentania.mpuzzle.android;

import android.content.res.AssetManager;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric's binary asset listing names each file below a folder by its nested path
 * ("tutorial/1/icon.png"); Android lists only the folder's own entries ("tutorial"). The program
 * copies its bundled packs by walking that listing, so tests that open the packages database run
 * with the device's listing.
 */
@Implements(AssetManager.class)
public class ShadowAssetDirListing extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] nested = ShadowArscAssetManager14.nativeList(ptr, path);
        if (nested == null) return null;
        Set<String> entries = new LinkedHashSet<>();
        for (String name : nested) entries.add(name.split("/", 2)[0]);
        return entries.toArray(new String[0]);
    }
}
