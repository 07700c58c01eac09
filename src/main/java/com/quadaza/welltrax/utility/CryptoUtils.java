/*
 * Encrypts and decrypts serializable objects and strings with AES, using one key derived from the
 * PASSWORD constant. Each call derives the key again and builds a fresh Cipher, so the methods
 * keep no state between calls. Text results are Base64 strings, encoded with java.util.Base64 from
 * API 26 onward and android.util.Base64 below that.
 */
package com.quadaza.welltrax.utility;

import java.io.IOException;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SealedObject;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static CryptoUtils instance;
    private static String PASSWORD = "<PASSWORD_PLACEHOLDER>";
    private static String ALGORITHM = "AES";

    /**
     * Lazily creates the shared instance on the first call. Every other method is static, so the
     * instance carries no state of its own.
     */
    public static CryptoUtils getInstance(){
        if(instance == null)
            instance = new CryptoUtils();

        return instance;
    }

    public static SealedObject encryptObject(Serializable object) throws NoSuchPaddingException, NoSuchAlgorithmException,
        InvalidKeyException, IOException, IllegalBlockSizeException {
        SecretKey secretKey = getKeyFromPassword();
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // SealedObject serializes the object and encrypts the bytes with the given cipher;
        // decryptObject must use the same key to get the object back.
        return new SealedObject(object, cipher);
    }

    public static Serializable decryptObject(SealedObject object) throws NoSuchPaddingException, NoSuchAlgorithmException,
        InvalidKeyException, ClassNotFoundException, BadPaddingException, IllegalBlockSizeException, IOException {
        SecretKey secretKey = getKeyFromPassword();
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        return (Serializable) object.getObject(cipher);
    }

    public static String encryptText(String strToEncrypt) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKey secretKey = getKeyFromPassword();
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        // getBytes() with no argument uses the platform default charset, and decryptText rebuilds
        // the string with that same default.
        byte[] cipherText = cipher.doFinal(strToEncrypt.getBytes());
        // android.util.Base64.DEFAULT inserts line breaks into long output, while the java.util
        // encoder returns a single line.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            return Base64.getEncoder().encodeToString(cipherText);
        } else {
            return android.util.Base64.encodeToString(cipherText, android.util.Base64.DEFAULT);
        }
    }

    public static String decryptText(String strToDecrypt) throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SecretKey secretKey = getKeyFromPassword();
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        String decryptedPassword;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // The basic java.util decoder expects one unbroken Base64 string, while the
            // android.util decoder on older devices accepts the DEFAULT form with line breaks.
            decryptedPassword = new String( cipher.doFinal(Base64.getDecoder().decode(strToDecrypt)));
        } else {
            decryptedPassword = new String(cipher.doFinal(android.util.Base64.decode(strToDecrypt, android.util.Base64.DEFAULT)));
        }
        return decryptedPassword;
    }

    /**
     * SHA-256 of the UTF-8 password gives 32 bytes; cutting them to 16 yields an AES-128 key. The
     * input never changes, so every call returns the same key, which is what allows decryption to
     * undo encryption.
     */
    public static SecretKey getKeyFromPassword() throws NoSuchAlgorithmException {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] key = sha256.digest(PASSWORD.getBytes(StandardCharsets.UTF_8));
        key = Arrays.copyOf(key, 16); // use only first 128 bit
        return  new SecretKeySpec(key, "AES");
    }

}
