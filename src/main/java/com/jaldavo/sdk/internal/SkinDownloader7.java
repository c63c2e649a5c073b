/*
 * Downloads a skin archive over HTTP with If-Modified-Since. On a 200 response it unpacks the
 * archive into a new numbered directory, parses its settings.json into AssetPaths and publishes
 * the result. A 304 leaves the current skin in place. A 404 deletes the stored skin, clears the
 * saved date and posts a not-found event. The prefs hold the version number and Last-Modified
 * value that set the next directory name and request header, and the temporary tar in the cache
 * directory is deleted whatever the outcome.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import com.rentania.utils.AppContext;

public class SkinDownloader7 implements Releasable2 {
    private BackendApi apiConfig;
    private SkinHolder skinFiles;
    private GameSettings skinPrefs;

    public SkinDownloader7(SkinHolder skinFiles, GameSettings skinPrefs, BackendApi apiConfig) {
        this.skinFiles = skinFiles;
        this.skinPrefs = skinPrefs;
        this.apiConfig = apiConfig;
    }

    @Nullable
    private AssetPaths parseSkin(File dir) throws IOException {
        ArrayList arrayList;
        String str = "slideshow_dir";
        String readStringFromFile = FileUtils2.readFile(new File(dir, "settings.json"));
        try {
            JSONObject jSONObject = new JSONObject(readStringFromFile);
            // Each path goes through resolveFile, so a value that points outside dir gives null
            // rather than a file.
            File slideshowScreen = resolveFile(dir, jSONObject.getString("slideshow_screen"));
            File loadingScreen = resolveFile(dir, jSONObject.getString("loading_screen"));
            File loadingScreenBackground = resolveFile(dir, jSONObject.getString("loading_screen_background"));
            File myCollectionBgLeft = resolveFile(dir, jSONObject.getString("my_collection_left"));
            File myCollectionBgRight = resolveFile(dir, jSONObject.getString("my_collection_right"));
            File slideshowLogo = resolveFile(dir, jSONObject.getString("slideshow_logo"));
            File profileBg = resolveFile(dir, jSONObject.getString("showcase_bg"));
            String optString = jSONObject.optString(str);
            File slideshowDir = resolveFile(dir, optString);
            // listFiles returns null when the path is not a readable directory, which leaves the
            // slideshow list null.
            File[] slideshowFiles = slideshowDir != null ? slideshowDir.listFiles() : null;
            if (!optString.isEmpty() && slideshowFiles != null) {
                arrayList = new ArrayList(Arrays.asList(slideshowFiles));
            } else {
                arrayList = null;
            }
            return new AssetPaths(dir, slideshowScreen, loadingScreen, loadingScreenBackground, myCollectionBgLeft, myCollectionBgRight, arrayList, slideshowLogo, profileBg);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private File resolveFile(File skinDir, String fileName) {
        // Null or empty names give null without touching the file system.
        if (!InputValidator.isNullOrEmpty(fileName)) {
            File file = new File(skinDir, fileName);
            if (isInsideDir(skinDir, file)) {
                return file;
            }
        }
        return null;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. Example: base
     * /s/3 with the name ../x gives /s/x, which does not start with /s/3/ and is rejected.
     * Appending the separator stops /s/30 from passing as being inside /s/3, and an IOException
     * counts as outside.
     */
    private static boolean isInsideDir(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.equals(basePath) || filePath.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void clearSkin() {
        this.skinFiles.delete();
        // With the date cleared, the next request carries no If-Modified-Since header and so asks
        // for the full archive.
        this.skinPrefs.setSkinLastModified(null);
    }

    @NonNull
    private Map<String, String> buildHeaders() {
        HashMap hashMap = new HashMap();
        String skinLastModified = this.skinPrefs.getSkinLastModified();
        // With no saved date the map stays empty and the request is unconditional.
        if (skinLastModified != null) {
            hashMap.put("If-Modified-Since", skinLastModified);
        }
        return hashMap;
    }

    /**
     * Synchronized so that two calls on this instance cannot pick the same version and write the
     * same directory. The version is the saved one plus 1: if 4 is saved, files go to skinsDir/5.
     */
    private synchronized void unpackSkin(File tarFile, File skinsDir, @Nullable String lastModified) throws IOException {
        long version = this.skinPrefs.getSkinVersion() + 1L;
        File skinDir = new File(skinsDir, String.valueOf(version));
        Logger5.debug("Unpack skin %s", skinDir);
        // A leftover directory with that number is removed so extraction starts into an empty
        // directory.
        if (skinDir.exists()) {
            FileUtils2.deleteDir(skinDir);
        }
        // If mkdir fails, the method returns without extracting and without throwing.
        if (skinDir.mkdir()) {
            TarExtractor.extractTar(tarFile, skinDir);
            AssetPaths parseSkin = parseSkin(skinDir);
            if (parseSkin == null) {
                // On a parse failure the version is not saved, so the next attempt reuses the same
                // number and clears this directory first.
                return;
            }
            this.skinFiles.setSkin(parseSkin);
            // Version and last-modified are saved only after extraction and parsing both succeed.
            this.skinPrefs.setSkinVersion(version);
            if (lastModified != null) {
                this.skinPrefs.setSkinLastModified(lastModified);
            }
            // Publishes a RemoteImageCache built from the new paths through ProviderHolder3.
            ProviderHolder3.setInstance(new RemoteImageCache(parseSkin));
            Logger5.debug("New skin ready");
        }
    }

    @Override
    public void release() throws IOException {
        Logger5.debug("Download skin");
        File skinDir = FileUtils2.getSkinsDirectory();
        int i = 0;
        // The mkdir result is ignored because the directory may already exist.
        skinDir.mkdir();
        File file2 = new File(AppContext.getInstance().getAppContext().getCacheDir(), "skins.tar");
        try {
            Map buildHeaders = buildHeaders();
            HttpClient3.FetchResponse fetch = HttpClient3.fetch(this.apiConfig.getSettings().getSkinUrl(), file2.getAbsolutePath(), null, buildHeaders);
            String str = null;
            if (fetch != null) {
                int statusCode = fetch.getStatusCode();
                if (statusCode != 200) {
                    if (statusCode != 304) {
                        if (statusCode == 404) {
                            Logger5.debug("HTTP_NOT_FOUND");
                            clearSkin();
                            ProviderHolder3.setInstance(new SkinNotFoundEvent());
                        }
                    } else {
                        Logger5.debug("HTTP_NOT_MODIFIED");
                    }
                } else {
                    Logger5.debug("HTTP_OK");
                    // The header is looked up by the exact key "Last-Modified", and only its first
                    // value is used.
                    List list = (List) fetch.getHeaders().get("Last-Modified");
                    if (!(list == null || list.isEmpty())) {
                        // i becomes 1 only when the list has an entry; otherwise null is passed
                        // and unpackSkin leaves the stored date unchanged.
                        i = 1;
                    }
                    if (i != 0) {
                        str = (String) list.get(0);
                    }
                    unpackSkin(file2, skinDir, str);
                }
            }
        } finally {
            // Runs even when fetch or unpackSkin throws, so no archive is left in the cache
            // directory.
            if (file2.exists()) {
                file2.delete();
            }
        }
    }
}
