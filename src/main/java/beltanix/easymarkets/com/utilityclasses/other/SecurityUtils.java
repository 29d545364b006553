/*
 * Encrypts and decrypts strings with AES in GCM mode, and converts keys and IVs to and from Base64
 * text so they can be stored as strings. Encryption Base64-encodes the plaintext, encrypts those
 * bytes, then Base64-encodes the ciphertext; decryption undoes these three steps in reverse order.
 * The same key and IV must be given to both directions. Keys come from generateKey or from
 * parse(String), and IVs from generateIv or parseIV(String).
 */
package beltanix.easymarkets.com.utilityclasses.other;

import android.util.Base64;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurityUtils {

    private static final String keyAlgorithm = "AES";
    private static final String algorithm = "AES/GCM/NoPadding";

    /**
     * Result is Base64 without padding or line breaks; feed it only to getDecryptedString with the
     * same key and IV.
     */
    public static String getEncryptedString(String stringToEncrypt, SecretKey encryptionKey, IvParameterSpec ivParameterSpec) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidAlgorithmParameterException {

        Cipher cipher = createCipher();
        // Cipher instances are created per call and never shared, so each call does its own init.
        cipher.init(Cipher.ENCRYPT_MODE, encryptionKey, ivParameterSpec);

        // The plaintext is Base64-encoded before encryption, so the ciphertext covers only ASCII
        // Base64 text; getBytes uses the platform default charset.
        String base64encoded = Base64.encodeToString(stringToEncrypt.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);

        byte[] encryptedBytes = cipher.doFinal(base64encoded.getBytes());

        String encrypted = Base64.encodeToString(encryptedBytes, Base64.NO_PADDING | Base64.NO_WRAP);

        return encrypted;
    }

    /**
     * Throws BadPaddingException (an AEADBadTagException in GCM) when the key, IV or ciphertext
     * differ from what was used to encrypt.
     */
    public static String getDecryptedString(String stringToDecrypt, SecretKey decryptionKey, IvParameterSpec ivParameterSpec) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, InvalidAlgorithmParameterException {

        Cipher cipher = createCipher();

        cipher.init(Cipher.DECRYPT_MODE, decryptionKey, ivParameterSpec);

        // The outer Base64 layer is decoded with the same NO_PADDING and NO_WRAP flags that
        // getEncryptedString used to produce it.
        byte[] encodedBytes = Base64.decode(stringToDecrypt.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);

        byte[] encryptedBytes = cipher.doFinal(encodedBytes);

        // The decrypted bytes are still the inner Base64 text, so a second decode is needed to
        // recover the original string bytes.
        byte[] decryptedBytes = Base64.decode(encryptedBytes, Base64.NO_PADDING | Base64.NO_WRAP);

        String decrypted = new String(decryptedBytes);

        return decrypted;
    }

    /**
     * Uses Base64.DEFAULT, so the text has padding and may contain line breaks; parse(String)
     * decodes with the same flag to rebuild the key.
     */
    public static String parse(SecretKey aSecretKey) {
        SecretKey secretKey = aSecretKey;
        byte[] rawData = secretKey.getEncoded();
        String encodedKey = Base64.encodeToString(rawData, Base64.DEFAULT);
        return encodedKey;
    }

    public static SecretKey parse(String aKeyAsString) throws NoSuchAlgorithmException {
        byte[] encodedKey = Base64.decode(aKeyAsString, Base64.DEFAULT);
        // Wraps the raw bytes as an AES key without checking length; a wrong length only fails
        // later, when the cipher is initialised.
        SecretKey secretKey = new SecretKeySpec(encodedKey, keyAlgorithm);
        return secretKey;
    }

    /**
     * Key size is the provider default for AES.
     */
    public static SecretKey generateKey() throws NoSuchAlgorithmException {
        return KeyGenerator.getInstance(keyAlgorithm).generateKey();
    }

    public static IvParameterSpec generateIv() {
        // 16 random bytes from SecureRandom; a new IV is produced on each call.
        byte[] iv = new byte[16];

        new SecureRandom().nextBytes(iv);

        return new IvParameterSpec(iv);
    }

    public static String parseIV(IvParameterSpec aIvParameterSpec) {

        byte[] ivArray = aIvParameterSpec.getIV();

        // DEFAULT flags match parseIV(String), so the two methods round-trip.
        String encodedIvStringFormat = Base64.encodeToString(ivArray, Base64.DEFAULT);

        return encodedIvStringFormat;
    }

    public static IvParameterSpec parseIV(String aIvParameterSpecString) {

        byte[] ivArray = Base64.decode(aIvParameterSpecString, Base64.DEFAULT);

        IvParameterSpec ivParameterSpec = new IvParameterSpec(ivArray);

        return ivParameterSpec;
    }

    private static Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(algorithm);
    }

}
