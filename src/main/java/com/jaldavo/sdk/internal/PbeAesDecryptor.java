/*
 * Decrypts a Base64 payload with a password-derived key. It decodes the input and drops the first
 * 16 bytes, then parses the hex IV and salt strings into bytes. It derives a 256-bit key from the
 * key string with one iteration and streams the remaining bytes through a CipherInputStream. The
 * algorithm names come from StringFog.decrypt calls. Any failure is logged through ErrorLogger and
 * produces a null result, so callers must handle null.
 */
package com.jaldavo.sdk.internal;

import android.util.Base64;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public abstract class PbeAesDecryptor {
    public static final String TAG = StringFog.decrypt("", "");

    static {
        StringFog.decrypt("", "");
    }

    public static byte[] decryptPayload(String input, String key, String ivHex, String saltHex) {
        try {
            // Flag 0 is Base64.DEFAULT; decoded input shorter than 16 bytes makes copyOfRange
            // throw, and the outer catch then returns null.
            byte[] allBytes = Base64.decode(input.getBytes(), 0);
            // The first 16 bytes of the decoded input are skipped
            byte[] data = Arrays.copyOfRange(allBytes, 16, allBytes.length);

            CipherInputStream inputStream = null;
            try {
                int len = ivHex.length();
                // Two hex digits make one byte; for example "0aff" becomes {0x0a, 0xff}, and an
                // odd-length string makes charAt(i + 1) throw, which the inner catch turns into
                // null.
                byte[] iv = new byte[len / 2];
                int i = 0;
                // Once i passes the end of the IV string, this loop parses the salt the same way,
                // then runs the decryption and returns from inside both loops.
                while (true) {
                    if (i >= len) {
                        int len1 = saltHex.length();
                        byte[] salt = new byte[len1 / 2];
                        int j = 0;
                        while (true) {
                            if (j >= len1) {
                                Cipher cipher = Cipher.getInstance(StringFog.decrypt("", ""));
                                PBEKeySpec pbeKeySpec = new PBEKeySpec(key.toCharArray(), salt, 1, 256);
                                SecretKeyFactory factory = SecretKeyFactory.getInstance(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
                                SecretKey secretKey = factory.generateSecret(pbeKeySpec);
                                // Only the first block-size bytes of iv are used, so an IV string
                                // with fewer hex digits than two per block byte makes
                                // IvParameterSpec throw.
                                IvParameterSpec ivSpec = new IvParameterSpec(iv, 0, cipher.getBlockSize());
                                // Mode 2 is Cipher.DECRYPT_MODE.
                                cipher.init(2, secretKey, ivSpec);

                                inputStream = new CipherInputStream(new ByteArrayInputStream(data), cipher);

                                byte[] buffer = new byte[8192];
                                ByteArrayOutputStream output = new ByteArrayOutputStream();
                                int bytesRead = 0;
                                // Reads in 8 KB chunks until read returns -1 and collects the
                                // plaintext in output.
                                bytesRead = inputStream.read(buffer);

                                while (bytesRead > -1) {
                                    output.write(buffer, 0, bytesRead);
                                    bytesRead = inputStream.read(buffer);
                                }

                                return output.toByteArray();
                            }
                            int left = Character.digit(saltHex.charAt(j), 16) << 4;
                            salt[j / 2] = (byte) (left + Character.digit(saltHex.charAt(j + 1), 16));
                            j += 2;
                        }
                    }

                    int left = Character.digit(ivHex.charAt(i), 16) << 4;
                    int val = left + Character.digit(ivHex.charAt(i + 1), 16);
                    iv[i / 2] = (byte) val;
                    i += 2;
                }
            } catch (Throwable e) {
                ErrorLogger.log(TAG, StringFog.decrypt("", ""), e, false);
                return null;
            } finally {
                // Once opened, the stream is closed on every exit, including the successful
                // return; errors from close are ignored.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e) {
                        // Swallow
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.log(TAG, StringFog.decrypt("", ""), e, false);
            return null;
        }
    }
}
