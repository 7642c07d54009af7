/*
 * Abstract base for drivers that adds, on top of CommandDriver's parameter helpers, a fixed set of
 * string constants and three protected result fields with read-only getters. Subclasses must still
 * implement doIt; they can assign exitCode, returnString and errorString, and callers read them
 * back through the getters. The class holds no other state and adds no behaviour.
 */
package com.quasavio.kanaha.de.javaplugin;

/**
 * This class is an abstract class that extends the CommandDriver. It provides variable name definitions and the result
 * fields of a command, such that the configuration work for Generic protocol driver is easier.
 */

public abstract class GenericProtocolDriver extends CommandDriver {

	/**
	 * Hides the same-named constant inherited from CommandDriver, so
	 * GenericProtocolDriver.IBM_COPYRIGHT resolves here; the text is identical.
	 */
	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
			+ "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public static final String SUCCESS_STRING = "success";

	public static final String FAILURE_STRING = "failure";

	public static final String TRUE_STRING = "true";

	public static final String FALSE_STRING = "false";

	/**
	 * Exit code zero in string form, which matches exitCode's initial value of 0.
	 */
	public static final String SUCCESS_CODE_STRING = "0";

	/**
	 * From here on, each constant is a plain string name, such as a parameter name that could be
	 * passed to getNonEmptyString.
	 */
	public static final String DESTINATION_NAME = "DestinationName";

	public static final String DIRECTORY_NAME = "DirectoryName";

	public static final String SOURCE_NAME = "SourceName";

	public static final String SOURCE_FILE_NAME = "SourceFileName";

	public static final String DESTINATION_FILE_NAME = "DestinationFileName";

	public static final String HOST_NAME = "HostName";

	public static final String START_DIRECTORY = "StartDirectory";

	public static final String TIME_OUT = "Timeout";

	public static final String TIME_OUT_IN_SECONDS = "TimeoutInSeconds";

	public static final String COMMAND_STRING = "CommandString";

	public static final String UNDO_COMMAND_STRING = "UndoCommandString";

	public static final String SCRIPT_STRING = "ScriptString";

	public static final String UNDO_SCRIPT_STRING = "UndoScriptString";

	public static final String USER_NAME = "UserName";

	public static final String DESTINATION_IP_ADDRESS = "DestinationIPAddress";

	public static final String SNMP_COMMUNITY = "SNMPCommunity";

	public static final String OID = "OID";

	public static final String NEW_VALUE = "NewValue";

	public static final String SNMP_VALUE_TYPE = "SNMPValueType";

	public static final String SEARCH_FOR_VALUE = "SearchForValue";

	public static final String PASSWORD = "Password";

	public static final String DEFAULT_PROMPT = "DefaultPrompt";

	public static final String RETURN_CODE = "ReturnCode";

	public static final String RETURN_RESULT = "ReturnResult";

	public static final String RETURN_STRING = "ReturnString";

	public static final String RETURN_ERROR_STRING = "ReturnErrorString";

	/** Exit code of the command */
	protected int exitCode = 0;

	/** String to hold the return string */
	protected String returnString;

	/** String to hold the error string */
	protected String errorString;

	/**
	 * Returns 0 until a subclass assigns exitCode, since the field starts at 0.
	 */
	public int getExitCode() {
		return exitCode;
	}

	/**
	 * Returns null until a subclass assigns returnString, because the field has no initializer.
	 */
	public String getReturnString() {
		return returnString;
	}

	/**
	 * Returns null until a subclass assigns errorString, because the field has no initializer.
	 */
	public String getErrorString() {
		return errorString;
	}

}
