/*
 * Encrypts a UTF-8 string with the given key and a fresh 12-byte IV. The cipher comes from
 * CipherFactory.create in encrypt mode. Both the IV and the ciphertext are returned Base64-encoded
 * in a Pair, with the IV first.
 */
package com.jaldavo.sdk.internal;

import android.util.Base64;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class Encryption {
    public static Pair encryptToPair(SecretKey key, String message) throws
            IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {

        final SecureRandom random = new SecureRandom();
        byte[] iv = random.generateSeed(12);

        Cipher c = CipherFactory.create(Cipher.ENCRYPT_MODE, iv, key);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, c);
        cipherOutputStream.write(message.getBytes("UTF-8"));
        // Closing the cipher stream runs the cipher's final step and writes its last output, so
        // the bytes must be read only after this.
        cipherOutputStream.close();
        byte[] encryptedData = outputStream.toByteArray();
        outputStream.close();

        // Base64.DEFAULT wraps long output and ends it with a newline, so decoders must accept
        // line breaks.
        final String encodedIV = Base64.encodeToString(iv, Base64.DEFAULT);
        final String encodedData = Base64.encodeToString(encryptedData, Base64.DEFAULT);

        return new Pair<>(encodedIV, encodedData);
    }
}
