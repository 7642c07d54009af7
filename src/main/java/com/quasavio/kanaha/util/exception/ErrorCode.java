/*
 * Holds a fixed set of error codes as static constants, each pairing a stored name with a
 * MessageFormat pattern. Because the constructor is private, these constants are the only codes
 * that exist. Exceptions carry one as their code, and format fills the pattern's placeholders.
 */
package com.quasavio.kanaha.util.exception;

import java.text.MessageFormat;

/**
 * An error code: the name stored in the ERROR_CODE columns and sent in the JMS "ErrorCode"
 * property, with the message text that goes with it ({0}, {1}... stand for the arguments).
 */
public class ErrorCode {

	public static final ErrorCode cannotGetJNDIContext = new ErrorCode("cannotGetJNDIContext", "Cannot get the JNDI context");
	/**
	 * {0} is the destination name when the text is built through format.
	 */
	public static final ErrorCode cannotUseJMSDestination = new ErrorCode("cannotUseJMSDestination", "Cannot use the JMS destination {0}");
	public static final ErrorCode deAbandonedUnfinishedRequest = new ErrorCode("deAbandonedUnfinishedRequest", "The request was left unfinished by an earlier run of the deployment engine");
	public static final ErrorCode deCannotDeleteEmbeddedDriver = new ErrorCode("deCannotDeleteEmbeddedDriver", "Cannot delete a driver that simple commands use");
	public static final ErrorCode deCannotDeleteEmbeddedWorkflow = new ErrorCode("deCannotDeleteEmbeddedWorkflow", "Cannot delete a workflow embedded in another workflow");
	public static final ErrorCode deErrorInEmbeddedWorkflowExecution = new ErrorCode("deErrorInEmbeddedWorkflowExecution", "Error in the execution of an embedded workflow");
	/**
	 * In MessageFormat two single quotes give one literal quote, so format of {"port", "x"} gives:
	 * Invalid argument port: 'x'.
	 */
	public static final ErrorCode deInvalidArgument = new ErrorCode("deInvalidArgument", "Invalid argument {0}: ''{1}''");
	public static final ErrorCode deInvalidIntValue = new ErrorCode("deInvalidIntValue", "Invalid integer value");
	public static final ErrorCode deInvalidVariableValue = new ErrorCode("deInvalidVariableValue", "Invalid variable value");
	public static final ErrorCode deploymentEngineDriverError = new ErrorCode("deploymentEngineDriverError", "Deployment driver error");
	public static final ErrorCode unexpectedConfigError = new ErrorCode("unexpectedConfigError", "Unexpected configuration error");
	public static final ErrorCode unexpectedDeploymentEngineError = new ErrorCode("unexpectedDeploymentEngineError", "Unexpected deployment engine error");
	public static final ErrorCode unexpectedDeploymentError = new ErrorCode("unexpectedDeploymentError", "Unexpected deployment error");
	public static final ErrorCode unexpectedKanahaException = new ErrorCode("unexpectedKanahaException", "Unexpected error");

	private final String name;
	private final String text;

	/**
	 * Private, so no codes exist beyond the constants above.
	 */
	private ErrorCode(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public String getName() { return name; }

	/**
	 * The message text with the arguments put in their places.
	 */
	public String format(Object[] args) {
		// Arguments beyond the placeholders are ignored, and a placeholder with no argument stays
		// as written, e.g. {1} when only one argument is passed.
		return MessageFormat.format(text, args);
	}

	/**
	 * Gives the raw pattern, with placeholders unfilled.
	 */
	public String toString() { return name + ": " + text; }
}
