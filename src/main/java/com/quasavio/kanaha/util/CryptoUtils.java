package com.quasavio.kanaha.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values stored in the database: AES/GCM with a random 12-byte IV, the key being the
 * Base64 value crypto.key of security.properties. The result is the Base64 text of IV and
 * cipher text.
 */
public class CryptoUtils {

	public static final String KEY_PROPERTY = "crypto.key";

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";

	private static final int IV_LENGTH = 12;

	private static final int TAG_BITS = 128;

	private static final SecureRandom random = new SecureRandom();

	/**
	 * @return the encrypted text of value; null stays null.
	 */
	public static String dbEncrypt(String value) throws SQLException {
		if (value == null)
			return null;
		try {
			byte[] iv = new byte[IV_LENGTH];
			random.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
			byte[] encrypted = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
			byte[] result = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, result, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
			return Base64.getEncoder().encodeToString(result);
		}
		catch (GeneralSecurityException ex) {
			throw new SQLException("Cannot encrypt the value: " + ex.getMessage(), ex);
		}
	}

	/**
	 * @return the plain text of a value dbEncrypt gave; null stays null.
	 * @throws SQLException when the value cannot be decrypted
	 */
	public static String dbDecrypt(String value) throws SQLException {
		if (value == null)
			return null;
		try {
			byte[] data = Base64.getDecoder().decode(value);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
			return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
		}
		catch (GeneralSecurityException ex) {
			throw new SQLException("Cannot decrypt the value: " + ex.getMessage(), ex);
		}
		catch (IllegalArgumentException ex) {
			throw new SQLException("Cannot decrypt the value: " + ex.getMessage(), ex);
		}
	}

	private static SecretKeySpec getKey() throws SQLException {
		String key = GenericConfig.getSecurityProperty(KEY_PROPERTY);
		if (key == null)
			throw new SQLException("No " + KEY_PROPERTY + " in the configuration");
		try {
			return new SecretKeySpec(Base64.getDecoder().decode(key.trim()), "AES");
		}
		catch (IllegalArgumentException ex) {
			throw new SQLException("The " + KEY_PROPERTY + " of the configuration is not Base64", ex);
		}
	}
}
