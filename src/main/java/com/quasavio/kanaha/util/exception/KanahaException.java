package com.quasavio.kanaha.util.exception;

/**
 * What every application and system exception of the product gives: its error code, its message
 * and one string for the log.
 */
public interface KanahaException {

	ErrorCode getErrorCode();

	String getMessage();

	String getLogString();
}
