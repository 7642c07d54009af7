package com.quasavio.kanaha.util.exception;

/**
 * A value could not be encrypted or decrypted.
 */
public class CryptoException extends KanahaApplicationException {

	public CryptoException(ErrorCode errorCode, String message, Throwable cause) {
		super(errorCode, message, cause);
	}
}
