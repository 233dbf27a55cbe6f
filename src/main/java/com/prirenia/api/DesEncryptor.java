/*
 * Encrypts a string with DES in CBC mode, using the password's bytes as the key and a fixed
 * eight-byte IV, and returns Base64 text with no line breaks. encryptLayered chains three such
 * calls, and each one encrypts the Base64 output of the one before.
 */
package com.prirenia.api;

import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesEncryptor {

    /**
     * Any failure, such as a null argument or a key whose length DES rejects, is caught, printed
     * and turned into a null return, so callers must check for null.
     */
    public static String encrypt(String email, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "DES/CBC/PKCS7Padding");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(new byte[]{0x78, (byte) 0x90, (byte) 0xAB, 0x12, 0x34, 0x56, (byte) 0xCD, (byte) 0xEF}));
            // getBytes uses the platform default charset, so the bytes of non-ASCII input depend
            // on that setting.
            byte[] encrypted = cipher.doFinal(email.getBytes());
            String result = Base64.encodeToString(encrypted, Base64.NO_WRAP);
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // Encrypts with keyThree first, then keyTwo, then keyOne
    public static String encryptLayered(String text, String keyOne, String keyTwo, String keyThree) {
        // A null from an inner layer makes the next encrypt fail on getBytes inside its try, so
        // that call also returns null and the null passes through to the result.
        String firstLayer = encrypt(text,keyThree);
        String secondLayer = encrypt(firstLayer,keyTwo);
        String thirdLayer = encrypt(secondLayer, keyOne);
        return thirdLayer;
    }
}
