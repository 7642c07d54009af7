/*
 * Checked base exception holding an ErrorCode fixed at construction. getLogString shares
 * KanahaSystemException's formatter, so checked and unchecked errors both log as the code name,
 * the message and the cause's stack trace.
 */
package com.quasavio.kanaha.util.exception;

/**
 * Checked exception carrying an error code.
 */
public class KanahaApplicationException extends Exception implements KanahaException {

	private final ErrorCode errorCode;

	public KanahaApplicationException(ErrorCode errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public KanahaApplicationException(ErrorCode errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() { return errorCode; }

	public String getLogString() { return KanahaSystemException.logString(this); }
}
