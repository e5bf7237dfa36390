/*
 * encode writes the hex of a fresh 16-byte IV, followed by the hex of the AES ciphertext. decode
 * parses the hex, takes the IV from the first 16 bytes and decrypts the rest with the same key.
 */
package cn.brimetec.chat.app.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible cipher of the app's stored data (the saved password, pushed URLs): AES-128/CBC with
 * the app key and a random IV, written as hex (IV first). Plain Java, so the backend can use it too.
 */
public class PasswordUtils {
    /**
     * The byte length of this key sets the AES key size (16 bytes for AES-128). Any change leaves
     * every earlier encoded value undecodable.
     */
    private static final byte[] KEY = "brimetec.chatapp".getBytes(StandardCharsets.UTF_8);
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encode(String data) throws Exception {
        byte[] iv = new byte[16];
        // A new random IV on each call makes the same text encode differently every time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return toHex(iv) + toHex(encrypted);
    }

    public static String decode(String data) throws Exception {
        byte[] bytes = fromHex(data);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The first 16 bytes are the IV written by encode; the ciphertext starts at offset 16.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(bytes, 0, 16));
        return new String(cipher.doFinal(bytes, 16, bytes.length - 16), StandardCharsets.UTF_8);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    private static byte[] fromHex(String hex) {
        // The shortest valid value has 64 hex digits: 32 for the IV plus 32 for one padded block,
        // which is what even an empty text encrypts to. Shorter or odd-length text cannot be an IV
        // plus a block.
        if (hex.length() % 2 != 0 || hex.length() < 64) {
            throw new IllegalArgumentException("not an encoded value");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not an encoded value");
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
