/*
 * Maps urls to cached content files and their "-header" companions, and decides whether a url's
 * cache is complete enough. getFilePathWithSuffix builds the paths: http urls go under the cache
 * directory by their parsed path and name, and other urls use their own path. checkCacheInternal
 * parses the header file into a DownloadModel, stores it in downloadModels and rates it with
 * isDownloadValid. The map then serves the unlocked fast check in isCacheComplete. Checks that
 * read files run under the FileCache class monitor, and deleteCacheFile clears both files and the
 * map entry.
 */
package com.vallania.sdk.base.common.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.maticoo.sdk.ad.video.VideoErrorFormatter;
import com.vallania.sdk.base.common.SdkContextHolder;
import com.vallania.sdk.base.common.download.model.DownloadModel;
import com.vallania.sdk.base.common.download.utils.CacheHeaderParser;
import com.vallania.sdk.base.common.download.utils.CacheInitTask;
import com.vallania.sdk.base.common.download.utils.UrlUtils;
import com.vallania.sdk.base.common.executor.TaskExecutor;
import com.vallania.sdk.base.common.logging.VallaniaLog;
import com.vallania.sdk.base.common.util.FileUtils;
import com.vallania.sdk.base.common.util.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Caches downloads under filesDir/vallania/cache and keeps a per-url DownloadModel map that
 * mirrors each cached "-header" file.
 */
public class FileCache {
    /**
     * Keyed by url. An entry is written only when the model's own url equals the key, and removed
     * when parsing yields null or the cache is deleted. The fast path trusts entries without
     * touching disk.
     */
    public static final ConcurrentHashMap<String, DownloadModel> downloadModels = new ConcurrentHashMap<>();

    /**
     * Builds <root>/cache and tries to create it; a failed create is ignored and the File is still
     * returned. A null root makes getAbsolutePath throw, so the result is null.
     */
    public static File getCacheDir() {
        try {
            File rootDir = getRootDir();
            String cachePath = rootDir.getAbsolutePath() + File.separator + "cache";
            File dir = new File(cachePath);
            try {
                FileUtils.createDirectory(new File(cachePath));
            } catch (Exception ignoreEx) {
                //ignore, just try to create directories
            }
            return dir;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache] getFileDir Failed: ", e));
            return null;
        }
    }

    public static File getPersistentDir() {
        try {
            File rootDir = getRootDir();
            String persistentPath = rootDir.getAbsolutePath() + File.separator + "persistent";
            File dir = new File(persistentPath);
            try {
                FileUtils.createDirectory(new File(persistentPath));
            } catch (Exception ignoreEx) {
                //ignore, just try to create directories
            }
            return dir;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache] getPersistentDir Failed: ", e));
            return null;
        }
    }

    /**
     * Resolves filesDir/vallania through the SDK context holder. If that fails, the exception is
     * logged and null is returned, which getCacheDir and getPersistentDir then also return.
     */
    public static File getRootDir() {
        File rootDir = null;
        try {
            Context context = SdkContextHolder.getInstance().getContext();
            String rootPath = context.getFilesDir().getAbsolutePath() + File.separator + "vallania";
            rootDir = new File(rootPath);
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache] getRootDir Failed: ", e));
        }
        return rootDir;
    }

    /**
     * Creates root, then persistent, then cache on the caller's thread, and only then queues
     * CacheInitTask on TaskExecutor.
     */
    public static void initCache() {
        try {
            getRootDir();
            getPersistentDir();
            getCacheDir();
            TaskExecutor.execute(new CacheInitTask(), "CacheManager-init");
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  initCache Failed: ", e));
        }
    }

    /**
     * Reads only the in-memory map and never parses a header, so a url not yet checked returns
     * null even when its files exist.
     */
    public static DownloadModel getDownloadModel(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return downloadModels.get(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  getDownloadModel Failed: ", e));
        }
        return null;
    }

    /**
     * checkCache also locks FileCache.class; Java monitors are reentrant, so this nesting cannot
     * deadlock.
     */
    public static boolean isCacheValid(String url) {
        boolean valid = false;
        synchronized (FileCache.class) {
            CacheStatus checkResult = checkCache(100, url);
            valid = checkResult.valid;
        }
        return valid;
    }

    /**
     * @param cachePercent range from (0 to 100)
     */

    public static synchronized CacheStatus checkCache(int cachePercent, String url) {
        // Always re-reads the files at the requested percentage, so the map entry for this url is
        // refreshed from the header on disk.
        return checkCacheInternal(url, cachePercent, true);
    }

    public static boolean isCacheComplete(String url) {
        // Fast path: a map entry already at 100 percent answers true with no lock and no disk
        // access.
        CacheStatus status = checkCacheInternal(url, 100, false);
        if(!status.valid) {
            synchronized (FileCache.class) {
                // Only a failed fast check pays for the locked file read. This includes urls with
                // no map entry yet, which the fast path reports as code 4.
                status = checkCacheInternal(url, 100, true);
            }
        }
        return status.valid;
    }

    /**
     * @param cachePercent range from (0 to 100)
     * @param isFileCheckNeeded if false, only check downloadModels, may cause concurrent problem, but faster
     */
    public static CacheStatus checkCacheInternal(String url, int cachePercent, boolean isFileCheckNeeded) {
        // Status codes used here and in isDownloadValid: 0 valid, 1 content or header missing, 3
        // below cachePercent (progress filled in), 4 no map entry on the fast path, 5 null model
        // or exception.
        try {
            DownloadModel downloadModel;
            if (isFileCheckNeeded) {
                File file = getCacheFile(url);
                File headerFile = getCacheFileWithSuffix(url, "-header");
                // Both files must pass FileUtils.isFileValid; a content file without its header,
                // or the reverse, counts as no cache.
                if (FileUtils.isFileValid(headerFile) && FileUtils.isFileValid(file)) {
                    UrlUtils.prepareFile(headerFile);
                    UrlUtils.prepareFile(file);
                    // The parsed header supplies the downloaded and total counts. It replaces the
                    // map entry before rating, so the fast path later sees the same data.
                    downloadModel = CacheHeaderParser.parseHeader(headerFile);
                    updateDownloadModel(url, downloadModel);
                    return isDownloadValid(downloadModel, cachePercent);
                } else {
                    VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, "existCache, no cache, header or content not exists   url = " + url);
                    return new CacheStatus(1, 0, "", false);
                }
            } else {
                if (downloadModels.containsKey(url)) {
                    downloadModel = downloadModels.get(url);
                    return isDownloadValid(downloadModel, cachePercent);
                }
            }
            return new CacheStatus(4, 0, "", false);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, "    >> [FileCache]  checkCacheInternal Failed: " + e + "   url = " + url);
            return new CacheStatus(5, 0, String.valueOf(e), false);
        }
    }

    /**
     * Example for the http branch: a parsed path "a/b/" and name "v.mp4" with suffix "-header"
     * give <cacheDir>/a/b/v.mp4-header. Path and name are joined with no separator added.
     */
    public static String getFilePathWithSuffix(String url, String suffix) {
        File rootDir;
        File file;
        try {

            rootDir = getCacheDir();
            String tempSuffix = suffix;
            Uri uri;
            if (url != null && url.startsWith("http")) {
                HashMap<String, String> pathMap = UrlUtils.parseUrl(url);
                String path = pathMap.get("path");
                String name = pathMap.get("name");
                if (TextUtils.isEmpty(name))
                    return null;
                if (!TextUtils.isEmpty(tempSuffix)) {
                    name += tempSuffix;
                }
                String dir = path + name;
                file = new File(rootDir, dir);
            } else {
                // Non-http urls resolve to their own path outside the cache directory, so their
                // content is read in place.
                uri = Uri.parse(url);
                if (TextUtils.isEmpty(uri.getPath())) {
                    return null;
                }
                // Any non-empty suffix here produces the path plus "-header", whatever the suffix
                // text is.
                if (TextUtils.isEmpty(tempSuffix)) {
                    file = new File(uri.getPath());
                } else {
                    file = new File(uri.getPath() + "-header");
                }
            }
            return file.getPath();
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  getFilePathWithSuffix Failed: ", e));
        }
        // Failure returns the empty string rather than null; getCacheFileWithSuffix treats both
        // alike through TextUtils.isEmpty.
        return "";
    }

    /**
     * Example: downloaded 512 of total 1024 gives 50. Against cachePercent 100 that is code 3 with
     * progress 50; against 50 it is code 0.
     */
    public static CacheStatus isDownloadValid(DownloadModel downloadModel, int cachePercent) {
        int currentProgress = 0;
        try {
            VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, "isDownloadValid, downloadModel = " + downloadModel);
            if (downloadModel != null) {
                try {
                    // The cast truncates, so 1023 of 1024 (99.9) becomes 99 and fails a target of
                    // 100. The division is in double, so a zero total does not throw: 0/0 is NaN
                    // and casts to 0.
                    currentProgress = (int) ((double) (downloadModel.downloaded) / ((double) (downloadModel.total)) * 100);
                } catch (Exception ignored) {
                }
                if (currentProgress >= cachePercent) {
                    VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, ("isDownloadValid, has cache    url = " + downloadModel.url));
                    return new CacheStatus(0, 0, "", true);
                } else {
                    VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, ("isDownloadValid, no cache, currentProgress is less than target   url = " + downloadModel.url));
                    return new CacheStatus(3, currentProgress, "", false);
                }
            }
            // A null model, for example from a header that did not parse, is reported as code 5,
            // not as a missing cache.
            return new CacheStatus(5, 0, "downloadModel is null", false);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  isDownloadValid Failed: ", e));
            return new CacheStatus(5, 0, String.valueOf(e), false);
        }
    }

    /**
     * A null model removes the entry. A model whose url differs from the key is ignored, which
     * leaves any earlier entry in place.
     */
    public static void updateDownloadModel(String url, DownloadModel downloadModel) {
        if (TextUtils.isEmpty(url))
            return;
        try {
            if (downloadModel == null) {
                downloadModels.remove(url);
                return;
            }
            if (TextUtils.equals(url, downloadModel.url)) {
                downloadModels.put(url, downloadModel);
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  updateDownloadModel Failed: ", e));
        }
    }

    public static File getCacheFile(String url) {
        return getCacheFileWithSuffix(url, null);
    }

    /**
     * Parses the header file as JSON and returns its Content-Type. It returns null when either
     * file is invalid, the header is empty, or reading fails. optString gives an empty string when
     * the key is absent.
     */
    public static String getCacheFileType(String url) {
        try {
            File file = getCacheFile(url);
            File headerFile = getCacheFileWithSuffix(url, "-header");
            if (FileUtils.isFileValid(file) && FileUtils.isFileValid(headerFile)) {
                FileInputStream headerStream = null;
                if (null != headerFile && headerFile.exists()) {
                    headerStream = new FileInputStream(headerFile);
                }
                if (null == headerStream) {
                    return null;
                }
                String headerString = StreamUtils.readStream(headerStream);
                if (TextUtils.isEmpty(headerString)) {
                    return null;
                }
                JSONObject headerMap = new JSONObject(headerString);
                return headerMap.optString("Content-Type");
            }
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  getCacheFileType Failed: ", e));
        }
        return null;
    }

    public static File getCacheFileWithSuffix(String url, String suffix) {
        try {
            String filePathWithSuffix = getFilePathWithSuffix(url, suffix);
            if (TextUtils.isEmpty(filePathWithSuffix)) {
                return null;
            }
            File file = new File(filePathWithSuffix);
            UrlUtils.prepareFile(file);
            return file;
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  getCacheFileWithSuffix Failed: ", e));
        }
        return null;
    }

    /**
     * Deletes the content and header files independently, then drops the map entry so
     * isCacheComplete's fast path stops reporting the url as cached.
     */
    public static void deleteCacheFile(String url) {
        try {
            File file = getCacheFile(url);
            if (FileUtils.isFileValid(file)) {
                boolean deleted = file.delete();
                VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, "delete content file when error : " + deleted);
            }
            File headerFile = getCacheFileWithSuffix(url, "-header");
            if (FileUtils.isFileValid(headerFile)) {
                boolean deleted = headerFile.delete();
                VallaniaLog.log("FileCache", VallaniaLog.AdLogEvent.CUSTOM, "delete header file when error : " + deleted);
            }
            downloadModels.remove(url);
        } catch (Exception e) {
            VallaniaLog.log(VallaniaLog.AdLogEvent.CUSTOM_WITH_THROWABLE, VideoErrorFormatter.format("    >> [FileCache]  deleteCacheFile Failed: ", e));
        }
    }

}
