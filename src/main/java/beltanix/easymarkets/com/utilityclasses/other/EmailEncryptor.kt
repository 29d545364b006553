/*
 * Encrypts an email address with an RSA public key so that only the holder of the matching private
 * key can read it. encryptEmail normalizes the address, parses the PEM key through loadPublicKey,
 * encrypts with RSA-OAEP using SHA-256, and returns a tagged string carrying the key id and the
 * Base64 ciphertext. The one-argument overload supplies a built-in key and key id.
 */
package beltanix.easymarkets.com.utilityclasses.other

import com.google.common.io.BaseEncoding
import java.nio.charset.StandardCharsets
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

object EmailEncryptor {
    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encryptEmail(
            email: String,
            publicKeyPem: String,
            keyId: String): String {
        val publicKey = loadPublicKey(publicKeyPem)
        val plaintext = email.trim().lowercase().toByteArray(StandardCharsets.UTF_8)
        val cipher = Cipher.getInstance("RSA/ECB/OAEPPadding")

        // Both the OAEP digest and the MGF1 digest are set explicitly to SHA-256, so the
        // decrypting side must use the same pair; the provider defaults for bare OAEPPadding are
        // not relied on.
        val oaepParams = OAEPParameterSpec(
                "SHA-256",
                "MGF1",
                MGF1ParameterSpec.SHA256,
                PSource.PSpecified.DEFAULT
        )

        cipher.init(Cipher.ENCRYPT_MODE, publicKey, oaepParams)
        // doFinal throws IllegalBlockSizeException when the plaintext is longer than the OAEP
        // limit, which with SHA-256 is the modulus length in bytes minus 66.
        val encrypted = cipher.doFinal(plaintext)

        // The result has three parts joined by colons: a scheme tag, the key id and the encoded
        // ciphertext.
        return "rsa-oaep-sha256-v1:$keyId:${base64UrlEncode(encrypted)}"
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Delegates with the embedded PEM key and its id, so the same exceptions propagate to the
     * caller.
     */
    fun encryptEmail(
            email: String): String {
        return encryptEmail(
            email,
            "-----BEGIN PUBLIC KEY-----MIIBojANBgkqhkiG9w0BAQEFAAOCAY8AMIIBigKCAYEA6IysgFg1XK79BUbtW9+Roq/Ry7pzXoM+WBd0jxq0K1+iicHj4JRMmeZF6o1jNnKaCEp1lJFFddZHZjJ8SW8sES/XLwmNvW+TgF7rNF9pfPVpZNtwzICUTXOX/DKlA5k2iBWw70bT8fajKWEvY+wht1iu5PxVcxUOsLw9aosVsfIB5qOLkYhPEIor1saJeDcZS1UMXLNFzsWpsrg7Tat2MjHqOxZUyP68KTWDR7e9e7r7buYn79i62mdRs9CqQD2SgIrYrR7HxcYaSxbSPDg+JmohqYKEroJVMUguZbiyxH8XnSXTBZWdEXpE5oq1SBlSb5wrrOTf5mcKFXbJJ7naSxromNYTQ7C4v20ibH86rGZDjxqm1aNGwalL4ap9QuuIa0hVnyrSkteNvzeJL/5g99MTuBpk4JbFU7jSE9HGloyQ5/Bc1UNqM3TUEVnHcSJ2SHpkdzjd56Ukq8LTEq5mbdNN3xYo3Z+m3+fUFI4fNSiWdwdoXetBNzxQ0DJ6g4DdAgMBAAE=-----END PUBLIC KEY-----",
            "key-2026-08"
        )
    }

    /**
     * Strips the PEM header, the footer and all whitespace, Base64-decodes the rest, and parses it
     * as an X.509 SubjectPublicKeyInfo RSA key; malformed Base64 surfaces as
     * IllegalArgumentException from the decoder.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun loadPublicKey(pem: String): PublicKey {
        val cleaned = pem
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\\s".toRegex(), "")

        val keyBytes = BaseEncoding.base64().decode(cleaned)
        val spec = X509EncodedKeySpec(keyBytes)
        return KeyFactory.getInstance("RSA").generatePublic(spec)
    }

    /**
     * Uses Guava's standard Base64 alphabet with padding.
     */
    private fun base64UrlEncode(bytes: ByteArray): String {
        return BaseEncoding.base64().encode(bytes)
    }
}
