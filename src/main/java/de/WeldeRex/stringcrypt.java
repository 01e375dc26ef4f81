/*
 * encrypt and decrypt are inverses that share one cipher setup: text goes UTF-8 → AES → hex, and
 * back hex → bytes → AES → UTF-8.
 */
package de.WeldeRex;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the export file and the stored registration values. The key text is hashed into an
 * AES key, so the same key gives the same result on every device; the result is written as hex,
 * one ASCII line without the ', $ and = that the SQL literals, "$" rows and the export split on.
 */
public class stringcrypt {

	public static String encrypt(String key, String text) throws Exception {
		byte[] verschluesselt = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : verschluesselt) {
			// b & 0xff turns a signed byte such as -1 into 255, written ff, so every byte gives
			// exactly two digits.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public static String decrypt(String key, String text) throws Exception {
		// Two hex digits per byte. A non-hex pair throws NumberFormatException.
		byte[] verschluesselt = new byte[text.length() / 2];
		for (int i = 0; i < verschluesselt.length; i++) {
			verschluesselt[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(verschluesselt), "UTF-8");
	}

	private static Cipher cipher(int modus, String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// Only the first 16 of the 32 SHA-256 bytes are used, which gives an AES-128 key. With
		// PKCS5 padding a 5-byte text becomes 16 bytes, which is 32 hex characters.
		cipher.init(modus, new SecretKeySpec(hash, 0, 16, "AES"));
		return cipher;
	}
}
