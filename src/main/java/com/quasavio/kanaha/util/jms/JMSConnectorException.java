package com.quasavio.kanaha.util.jms;

/**
 * A JMS connection could not be looked up or opened.
 */
public class JMSConnectorException extends Exception {

	public JMSConnectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
