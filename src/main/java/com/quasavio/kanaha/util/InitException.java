package com.quasavio.kanaha.util;

/**
 * The configuration could not be found or loaded.
 */
public class InitException extends Exception {

	public InitException(String message) {
		super(message);
	}

	public InitException(String message, Throwable cause) {
		super(message, cause);
	}

	public String getLogString() {
		return getCause() == null ? getMessage() : getMessage() + ": " + getCause();
	}
}
