/*
 * Static file helpers that copy an asset tree into real files, delete trees depth-first, add up
 * and format sizes, set world-readable and executable bits, and read or write text through plain
 * streams or androidx AtomicFile. The asset helpers go through AppContext's stored context, so it
 * must be initialized first. Every text read ends in readToString, which joins the lines with
 * "\n", so any non-empty result ends with a newline and carriage returns are dropped.
 */
package com.rentania.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

public class FileUtils {
    public static void clearDirectory(File dir) {
        // dir must be an existing, readable directory, because listFiles returns null otherwise.
        // Each entry, file or folder, is removed whole.
        File[] files = dir.listFiles();
        for (File file : files)
            deleteDirectory(file);
    }

    /** convert size to megabytes */
    public static String convertToMB(long sizeBytes) {
        // For example, 1572864 bytes gives 1.5, shown as "1.500000". Locale.ROOT keeps '.' as the
        // decimal separator on every device.
        double sizeOnMB = sizeBytes / (1024.0 * 1024.0);
        return String.format(Locale.ROOT, "%.6f", sizeOnMB);
    }

    public static void copyAssetFolderRecursive(AssetManager assetManager, String srcDir, File dstDir) throws IOException {
        // AssetManager.list returns an empty array for a file path, so an empty listing is treated
        // as a file to copy.
        String[] internals = assetManager.list(srcDir);

        //is file?
        if (internals.length == 0) {
            // A listing may name nested files ("1/icon.png"), so a file's folder is made first.
            dstDir.getParentFile().mkdirs();
            // try-with-resources closes both streams even when the copy throws.
            try (
                    InputStream inputStream = assetManager.open(srcDir);
                    FileOutputStream outputStream = new FileOutputStream(dstDir.getAbsolutePath())
            ) {
                copyFile(inputStream, outputStream);
            }
        } else {
            //is folder
            if (!dstDir.exists() && !dstDir.mkdirs())
                throw new IOException("can't create folder " + dstDir);

            // Each recursion adds one path segment to both sides, so the asset tree is mirrored
            // under dstDir.
            for (String subFile : internals) {
                copyAssetFolderRecursive(assetManager, srcDir + File.separator + subFile, new File(dstDir, subFile));
            }
        }
    }

    public static void copyFile(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 1 KB chunks until read returns -1, writing only the bytes actually read. It
        // neither flushes nor closes either stream; the caller owns them.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, read);
        }
    }

    public static FilenameFilter createRegExpFileFilter(final String regExpMask) {
        return new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // String.matches must match the whole name, so the mask ".*\\.png" accepts "a.png"
                // but rejects "a.png.bak".
                return name.matches(regExpMask);
            }
        };
    }

    /**
     * Children are deleted before their parent because File.delete fails on a non-empty directory.
     * The walk stops at the first failure and leaves the rest in place. A plain file skips the
     * loop and is deleted directly.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (String sChild : children) {
                boolean success = deleteDirectory(new File(dir, sChild));
                if (!success) {
                    return false;
                }
            }
        }

        // The directory is now empty so delete it
        return dir.delete();
    }

    public static void deleteFilesInDirectory(File directory, FilenameFilter filter) {
        // The filter applies only to direct entries of directory. Each matching entry is removed
        // whole, with everything under it.
        File[] files = directory.listFiles(filter);
        for (File file : files) {
            deleteDirectory(file);
        }
    }

    public static void deleteIfExists(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /** Makes the file readable and executable for owner, group and others.
     * Note: incompatible with API versions 8 and lower. */
    public static void enableWorldAccess(File file)
    {
        setWorldAccess(file, true);
    }
    
    /** recursively enable world access of a file, its parent folder and all parent folders up to and including the root one. */
    public static void enableWorldAccessRecursive(File file, final File rootDir) {
    	enableWorldAccess(file);
    	
    	// enableWorldAccess runs before this check, so rootDir itself is granted access. The walk
    	// stops there, or once getParentFile returns null above the filesystem root.
    	if (file == null || file.equals(rootDir))
    	{
    		return;
    	}
    	enableWorldAccessRecursive(file.getParentFile(), rootDir);
    }
    
    @TargetApi(9) /* compatible with API Level 9 */
    private static void setWorldAccess(File file, boolean enable)
    {
        if (file != null)
        {
            // Passing ownerOnly=false applies the bit to everyone. The write bit is left
            // unchanged, and the boolean results are ignored.
            file.setReadable(enable, false);
            file.setExecutable(enable, false);
        }
    }

    public static String getDirectoryTree(File directory) {
        if (!directory.isDirectory()) {
            throw new IllegalArgumentException("folder is not a Directory");
        }

        final StringBuilder sb = new StringBuilder();
        appendDirectoryTree(directory, sb);
        return sb.toString();
    }

    private static void appendDirectoryTree(File file, StringBuilder builder)
    {
        if (!file.isDirectory()) {
            throw new IllegalArgumentException("Folder is not a directory");
        }
        // For a folder "a" holding "x.txt" and a subfolder "b" with file "y", the result is "{ a
        // x.txt | { b y |  } }". Sibling order follows listFiles.
        builder.append("{ ").append(file.getName()).append(" ");
        File[] children = file.listFiles();
        for (File child : children) {
            if (child.isDirectory()) {
                appendDirectoryTree(child, builder);
            }
            else {
                builder.append(child.getName()).append(" | ");
            }
        }
        builder.append(" }");
    }
    
    public static String getExtension(File file)
    {
        String path = file.getAbsolutePath();
        // Returns everything after the last dot in the absolute path. Without any dot, lastIndexOf
        // gives -1 and the whole path comes back.
        return path.substring(path.lastIndexOf(".") + 1);
    }

    public static long getFolderSize(File dir) {
        long size = 0;
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();

            if(files!=null) {
                for (File file : files) {
                    if (file.isFile()) {
                        size += file.length();
                    } else if (file.isDirectory() && file.listFiles().length > 0) {
                        size += getFolderSize(file);
                    }
                }
            }
        }
        return size;
    }

    public static File getSkinsBaseDir() {
        // Context.getDir creates the private "skins" folder if it is missing and returns it.
        return AppContext.getInstance().getAppContext().getDir("skins", Context.MODE_PRIVATE);
    }

    public static boolean isExistInAssets(String path, String file) {
        try {
            // Checks only the direct listing of path and needs an exact name match. An I/O failure
            // counts as absent.
            return Arrays.asList(AppContext.getInstance().getAssets().list(path)).contains(file);
        } catch (IOException e) {
            return false;
        }
    }

    public static InputStream readFromAssets(String file) throws IOException {
        AssetManager assetManager = AppContext.getInstance().getAssets();
        return assetManager.open(file);
    }

    @Nullable
    public static String readFromAssetsToString(String file) {
        try {
            InputStream stream = readFromAssets(file);
            // readToString closes the asset stream through its BufferedReader.
            return readToString(stream);
        } catch (IOException e) {
            Log.e("FileUtils", "Error read " + file, e);
            return null;
        }
    }

    public static String readFromAtomicFile(File file) throws IOException {
        try (InputStream stream = new androidx.core.util.AtomicFile(file).openRead()) {
            return readToString(stream);
        }
    }

    public static String readToString(InputStream stream) throws IOException {
        // No charset is given, so the platform default is used. Closing the reader also closes the
        // stream passed in.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(stream))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            return sb.toString();
        }
    }

    public static String readableFileSize(long size) {
        if (size <= 0) return "0";

        final String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};

        // digitGroups is the whole part of log base 1024 of size. For example, 1536 gives about
        // 1.057, hence 1, so 1536/1024 = 1.5 and the result is "1.5 kB".
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static void saveToAtomicFile(File file, String str) throws IOException {
        androidx.core.util.AtomicFile atomicFile = null;
        FileOutputStream outputStream = null;
        try {
            atomicFile = new androidx.core.util.AtomicFile(file);
            // startWrite opens a fresh stream. The target only takes the new content once
            // finishWrite succeeds, and failWrite discards it, so on an error the earlier content
            // stays.
            outputStream = atomicFile.startWrite();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(outputStream));
            bufferedWriter.write(str);
            bufferedWriter.flush();
            // The writer is flushed but not closed, because finishWrite closes the underlying
            // stream itself.
            atomicFile.finishWrite(outputStream);
        } catch (IOException e) {
            atomicFile.failWrite(outputStream);
            throw e;
        }
    }

    public static void saveToFile(File file, String str) throws IOException {
        // FileWriter creates the file or truncates it, and writes in the default charset.
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(str);
        }
    }

    public static String readToString(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            return readToString(in);
        }
    }
}
