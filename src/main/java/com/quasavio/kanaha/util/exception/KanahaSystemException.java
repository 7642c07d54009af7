package com.quasavio.kanaha.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Unchecked exception carrying an error code.
 */
public class KanahaSystemException extends RuntimeException implements KanahaException {

	private final ErrorCode errorCode;

	public KanahaSystemException(ErrorCode errorCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() { return errorCode; }

	public String getLogString() { return logString(this); }

	/**
	 * The error code's name, the message and the cause's stack trace, in one string.
	 */
	static String logString(Throwable t) {
		KanahaException k = (KanahaException) t;
		StringBuffer sb = new StringBuffer();
		sb.append(k.getErrorCode() == null ? null : k.getErrorCode().getName()).append(": ").append(t.getMessage());
		if (t.getCause() != null) {
			StringWriter sw = new StringWriter();
			t.getCause().printStackTrace(new PrintWriter(sw));
			sb.append("\nCaused by: ").append(sw);
		}
		return sb.toString();
	}
}
