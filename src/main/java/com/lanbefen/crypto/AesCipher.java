/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as Base64 text. Both methods rebuild the same 16-byte key from the shared static key
 * string on every call. Text from encrypt can therefore be read back by decrypt only while that
 * string and the transformation stay unchanged. No cipher state is kept between calls, because
 * each call asks for a fresh Cipher instance.
 */
package com.lanbefen.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Source of the key bytes for both methods; changing it makes all earlier ciphertext
     * unreadable.
     */
    private static String secretKey = "YOUR_AES_KEY";
    /**
     * Algorithm, mode and padding requested from the JCA provider; encrypt and decrypt must name
     * the same value.
     */
    private static String transformation = "AES/CBC/PKCS5Padding";

    public String encrypt(String text) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(transformation);
        byte[] key = new byte[16];
        byte[] keyBytes = secretKey.getBytes("UTF-8");

        // Fits the key into exactly 16 bytes for AES-128: UTF-8 bytes past 16 are dropped, and a
        // shorter key leaves the rest zero, e.g. 12 bytes fill positions 0 to 11 and 12 to 15 stay
        // 0.
        System.arraycopy(keyBytes,
                0,
                key,
                0,
                keyBytes.length > key.length ? key.length : keyBytes.length);

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(key));

        // Base64.DEFAULT wraps output with line breaks, so the returned text can end in a newline.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.DEFAULT);

    }

    public String decrypt(String text) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        Cipher cipher = Cipher.getInstance(transformation);
        byte[] key = new byte[16];
        byte[] keyBytes = secretKey.getBytes("UTF-8");

        // Must derive the key exactly as encrypt does, or doFinal cannot restore the plaintext.
        System.arraycopy(keyBytes,
                0,
                key,
                0,
                keyBytes.length > key.length ? key.length : keyBytes.length);

        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(key));

        // Base64.decode skips the line breaks that DEFAULT encoding adds; doFinal then removes the
        // padding and can throw BadPaddingException when the key or input does not match.
        byte[] bytesData = Base64.decode(text, Base64.DEFAULT);
        byte[] bytesAnswer = cipher.doFinal(bytesData);
        return new String(bytesAnswer, "UTF-8");

    }

}
