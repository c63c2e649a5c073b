/*
 * Writes short strings to files and reads them back, with one fixed key used for both directions
 * so that read can decrypt what write produced. Files go to the app's external files directory, or
 * to the shared external storage root when that directory is unavailable or shared storage is
 * requested. Requests for shared storage are refused on Android 6.0 and later: write does nothing
 * and read returns null. Any failure is logged and swallowed, so callers never see an exception
 * and read yields null.
 */
package com.rentania.utils;

import android.os.Build;
import android.os.Environment;

import com.rentania.logging.Logger;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

// Stores strings AES-encrypted in files under the "com.zaldaren" folder
public class SignUtil {

    private static final String CHARSET = "UTF-8";

    public static void write(String fileName, String text, boolean externalStorage) {
        if (externalStorage && !canRetainSignDataInExternal()) {
            return;
        }
        FileOutputStream os = null;
        try {
            // These are the plaintext UTF-8 bytes; the output of encrypt is what gets written,
            // whatever the local names say.
            byte[] encryptedBytes = text.getBytes(CHARSET);
            byte[] key = getSecretKey();

            byte[] decryptedBytes = encrypt(key, encryptedBytes);

            File file = getFile(fileName, externalStorage);
            os = new FileOutputStream(file);
            os.write(decryptedBytes);
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.d(e);
        } finally {
            closeStream(os);
        }
    }

    public static String read(String fileName, boolean externalStorage) {
        if (externalStorage && !canRetainSignDataInExternal()) {
            return null;
        }
        BufferedInputStream is = null;
        try {
            File file = getFile(fileName, externalStorage);

            // A missing or empty file yields null before any decryption.
            int size = (int) file.length();
            if (!file.exists() || size == 0) {
                return null;
            }

            byte[] encryptedBytes = new byte[size];
            is = new BufferedInputStream(new FileInputStream(file));
            // The bytes are read in one call and decrypted as a whole; a wrong key or damaged file
            // makes doFinal throw, and read returns null.
            is.read(encryptedBytes, 0, encryptedBytes.length);

            byte[] key = getSecretKey();
            byte[] decryptedBytes = decrypt(key, encryptedBytes);
            return org.apache.commons.codec.binary.StringUtils.newStringUtf8(decryptedBytes);
        } catch (Exception e) {
            FabricUtils.logException(e);
            Logger.d(e);
        } finally {
            closeStream(is);
        }
        return null;
    }

    private static void closeStream(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            FabricUtils.logException(e);
            e.printStackTrace();
        }
    }

    private static File getFile(String fileName, boolean externalStorage) {
        File basePath;
        if (externalStorage) {
            basePath = Environment.getExternalStorageDirectory();
        } else {
            ResUtils res = ResUtils.getInstance();
            File dirAppFiles = res.getAppContext().getExternalFilesDir(null);
            basePath = dirAppFiles == null ?
                    Environment.getExternalStorageDirectory() :
                    dirAppFiles;
        }

        // The folder is created on first use.
        File fullPath = new File(basePath.getAbsolutePath() + "/com.zaldaren/");
        if (!fullPath.exists()) {
            fullPath.mkdirs();
        }
        return new File(fullPath, fileName);
    }

    /**
     * SHA-256 of a constant string gives the same 32 bytes on every call, which serve as an
     * AES-256 key.
     */
    private static byte[] getSecretKey() {
        return DigestUtils.sha256("android_id");
    }

    /**
     * "AES" alone leaves the mode and padding to the provider default, so encrypt and decrypt must
     * request the same transformation.
     */
    private static byte[] encrypt(byte[] key, byte[] cleartext) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(cleartext);
    }

    private static byte[] decrypt(byte[] key, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(encrypted);
    }

    /**
     * True only below API 23 (Android 6.0).
     */
    private static boolean canRetainSignDataInExternal() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }
}
