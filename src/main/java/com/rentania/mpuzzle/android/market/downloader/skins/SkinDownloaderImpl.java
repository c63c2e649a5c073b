/*
 * Fetches a skin archive from the shop server and installs it as the app's active look.
 * downloadSkins sends a conditional request that uses the date saved in GameSettings and writes
 * the body to a tar file in the cache. The next step depends on the status. On 200, installSkin
 * unpacks the archive into a new versioned folder, parses settings.json through readConfig,
 * persists the Skin, advances the version and Last-Modified, and publishes a SkinDecorator. On
 * 304, nothing changes. On 404, the stored skin and date are cleared and an EmptyDecorator is
 * installed. The temporary archive is deleted afterwards whatever the outcome.
 */
package com.rentania.mpuzzle.android.market.downloader.skins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.skin.decor.DecoratorProvider;
import app.skin.decor.EmptyDecorator;
import app.skin.decor.SkinDecorator;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.utils.AppContext;
import com.rentania.utils.FileDownloader;
import com.rentania.utils.FileUtils;
import com.rentania.utils.StringUtils;
import com.rentania.utils.TarUtils;
import com.evrito.api.ApiServers;

import timber.log.Timber;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkinDownloaderImpl implements SkinDownloader {

    private SkinRepository skinStorage;
    private GameSettings skinPreferences;
    private ApiServers apiProvider;

    public SkinDownloaderImpl(SkinRepository skinStorage, GameSettings skinPreferences, ApiServers apiProvider) {

        this.skinStorage = skinStorage;
        this.skinPreferences = skinPreferences;
        this.apiProvider = apiProvider;
    }

    @Nullable
    private Skin readConfig(File dir) throws IOException {

        File configFile = new File(dir, "settings.json");
        String content = FileUtils.readToString(configFile);
        try {
            JSONObject json = new JSONObject(content);
            File slideshowScreen = resolveFile(dir, json.getString("slideshow_screen"));
            File loadingScreen = resolveFile(dir, json.getString("loading_screen"));
            File loadingScreenBg = resolveFile(dir, json.getString("loading_screen_background"));
            File myCollectionLeft = resolveFile(dir, json.getString("my_collection_left"));
            File myCollectionRight = resolveFile(dir, json.getString("my_collection_right"));
            File slideshowBg = resolveFile(dir, json.getString("slideshow_logo"));
            File showcaseBg = resolveFile(dir, json.getString("showcase_bg"));
            List<File> slideshowFiles = null;
            // The slideshow directory is optional: optString gives an empty string when the key is
            // absent, and the slideshow list then stays null.
            String slideshowDirName = json.optString("slideshow_dir");
            if (!slideshowDirName.isEmpty()) {
                File slideshowDir = new File(dir, slideshowDirName);
                // Every entry of the named folder becomes a slide, in the order listFiles reports,
                // and that order is not guaranteed to be sorted.
                slideshowFiles = new ArrayList<>(Arrays.asList(slideshowDir.listFiles()));
            }
            return new Skin(dir, slideshowScreen, loadingScreen, loadingScreenBg, myCollectionLeft, myCollectionRight, slideshowFiles, slideshowBg, showcaseBg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private File resolveFile(File dir, String name) {

        // Null and empty names both map to null, which is how the config marks an image as absent.
        if (!StringUtils.isEmpty(name)) {
            return new File(dir, name);
        }
        return null;
    }

    private void clearSkin() {

        skinStorage.delete();
        // Forgetting the saved date makes the next request unconditional, so a skin published
        // later arrives in full instead of as a 304.
        skinPreferences.setSkinLastModified(null);
    }

    @NonNull
    private Map<String, String> buildRequestHeaders() {

        Map<String, String> headers = new HashMap<>();
        String ifModHeader = skinPreferences.getSkinLastModified();
        // With a saved date the server can answer 304 and skip the body; on the first run no
        // header is sent.
        if (ifModHeader != null) {
            headers.put("If-Modified-Since", ifModHeader);
        }
        return headers;
    }

    /**
     * The skin unpacks into a folder named after the next version, so the folder in use stays
     * intact until the new skin is saved; for example, a stored version of 4 unpacks into
     * skinsFolder/5. synchronized stops two installs from sharing one folder.
     */
    private synchronized void installSkin(File downloadedFile, File skinsFolder, @Nullable String lastModified) throws IOException {

        long version = skinPreferences.getSkinVersion();
        version++;
        File dir = new File(skinsFolder, String.valueOf(version));
        Timber.d("Unpack skin %s", dir);
        // The version advances only after a successful save, so a folder for the next number can
        // remain from an earlier failed attempt. That folder is removed before unpacking.
        if (dir.exists()) {
            FileUtils.deleteDirectory(dir);
        }
        // When the folder cannot be created, nothing is unpacked and no stored state changes.
        if (dir.mkdir()) {
            TarUtils.unpackTar(downloadedFile, dir);
            Skin skin = readConfig(dir);
            // A malformed settings file keeps the current skin, version and Last-Modified, so the
            // next request downloads the archive again.
            if (skin == null) {
                return;
            }

            skinStorage.save(skin);
            skinPreferences.setSkinVersion(version);
            // When the response had no Last-Modified header, the old date is kept and the next
            // request still sends it.
            if (lastModified != null) {
                skinPreferences.setSkinLastModified(lastModified);
            }

            // The decorator is published last, so it only ever refers to a skin that is already
            // persisted.
            SkinDecorator decor = new SkinDecorator(skin);
            DecoratorProvider.setDecorator(decor);
            Timber.d("New skin ready");
        }
    }

    @Override
    public void downloadSkins() throws IOException {

        Timber.d("Download skin");

        File skinsFolder = FileUtils.getSkinsBaseDir();
        // The result of mkdir is ignored because it returns false when the folder already exists,
        // which is the normal case after the first run.
        skinsFolder.mkdir();

        File tmpFile = new File(AppContext.getInstance().getAppContext().getCacheDir(), "skins.tar");

        try {
            Map<String, String> headers = buildRequestHeaders();
            String baseUrl = apiProvider.getShopServer().skinsUrl();
            FileDownloader.DownloadResponse2 response = FileDownloader.downloadFile(baseUrl, tmpFile.getAbsolutePath(), null, headers);

            // A null response leaves the stored skin, version and date untouched.
            if (response != null) {
                String lastModified = null;
                switch (response.getCode()) {
                    case HttpURLConnection.HTTP_OK:
                        Timber.d("HTTP_OK");
                        // Only the first header value is used, and the lookup needs the exact key
                        // "Last-Modified" in the response's header map.
                        List<String> lastModifHeader = response.getHeaders().get("Last-Modified");
                        if (lastModifHeader != null && !lastModifHeader.isEmpty()) {
                            lastModified = lastModifHeader.get(0);
                        }
                        installSkin(tmpFile, skinsFolder, lastModified);
                        break;
                    case HttpURLConnection.HTTP_NOT_MODIFIED:
                        Timber.d("HTTP_NOT_MODIFIED");
                        break;
                    case HttpURLConnection.HTTP_NOT_FOUND:
                        Timber.d("HTTP_NOT_FOUND");
                        // A 404 means no skin is offered, so the stored skin and its date are
                        // dropped and the look falls back to the empty decorator.
                        clearSkin();
                        DecoratorProvider.setDecorator(new EmptyDecorator());
                        break;
                }
            }
        } finally {
            // Deleting in finally also covers exceptions thrown while downloading or unpacking, so
            // a partial archive never carries into the next run.
            if (tmpFile.exists()) {
                tmpFile.delete();
            }
        }
    }
}
