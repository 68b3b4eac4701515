// Stand-in for the portal: encrypts and decrypts strings with a company's key.
package com.liferay.util;

import java.security.Key;

import java.util.Base64;

import javax.crypto.Cipher;

public class Encryptor {

	public static String decrypt(Key key, String encryptedString)
		throws EncryptorException {

		try {
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());

			cipher.init(Cipher.DECRYPT_MODE, key);

			return new String(
				cipher.doFinal(
					Base64.getDecoder().decode(encryptedString)),
				"UTF-8");
		}
		catch (Exception e) {
			throw new EncryptorException(e);
		}
	}

	public static String encrypt(Key key, String plainText)
		throws EncryptorException {

		try {
			Cipher cipher = Cipher.getInstance(key.getAlgorithm());

			cipher.init(Cipher.ENCRYPT_MODE, key);

			return Base64.getEncoder().encodeToString(
				cipher.doFinal(plainText.getBytes("UTF-8")));
		}
		catch (Exception e) {
			throw new EncryptorException(e);
		}
	}

}
