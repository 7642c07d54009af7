package com.quasavio.kanaha.de.javaplugin;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.ErrorCode;
import java.util.HashSet;

import org.jdom.Element;

/**
 * If a driver class is going to be called by Deployment Engine, it MUST extend this Class and implement
 * <CODE>public void doIt(ParameterStack runtimeParameters) throws DeploymentException;</CODE>
 */

public abstract class CommandDriver {

	public static final String IBM_COPYRIGHT = "Licensed Materials - Property of IBM\n" + "5724-F75\n"
			+ "(C) Copyright IBM Corp.  2003\n" + "All Rights Reserved\n" + "US Government Users Restricted Rights -"
			+ "Use, duplication or \n" + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Delimiter surrounding variable names in strings.
	 */
	public static String varDelimiter = "%%";

	/** One second in milliseconds. */
	public static final int MILLISECONDS_PER_SECOND = 1000;

	/** Wait 1 seconds. */
	public static final int _1_SECOND = MILLISECONDS_PER_SECOND;

	/** Wait 5 seconds. */
	public static final int _5_SECONDS = 5 * MILLISECONDS_PER_SECOND;

	/** Wait 10 seconds. */
	public static final int _10_SECONDS = 10 * MILLISECONDS_PER_SECOND;

	/** Wait 30 seconds. */
	public static final int _30_SECONDS = 30 * MILLISECONDS_PER_SECOND;

	/** Wait 1 minutes. */
	public static final int _1_MINUTE = 60 * MILLISECONDS_PER_SECOND;

	/** Wait 5 minutes. */
	public static final int _5_MINUTES = 5 * _1_MINUTE;

	/** Wait 1 second as an INTEGER number of seconds */
	public static final int _1_SEC_IN_SECONDS = 1;

	/** Wait 5 second as an INTEGER number of seconds */
	public static final int _5_SEC_IN_SECONDS = 5;

	/** Wait 10 second as an INTEGER number of seconds */
	public static final int _10_SEC_IN_SECONDS = 10;

	/** Wait 1 minute as an INTEGER number of seconds */
	public static final int _1_MIN_IN_SECONDS = 60;

	/** Wait 2 minute as an INTEGER number of seconds */
	public static final int _2_MIN_IN_SECONDS = 120;

	/**
	 * Check if it is a valid String; i.e. not null and not blank
	 * 
	 * @param str
	 *            The string to be checked
	 * @return true, if it is valid
	 */
	public static boolean isValidString(String str) {
		// A string of only whitespace counts as blank because of trim.
		if (str == null || str.trim().length() == 0)
			return false;
		else
			return true;
	}

	/**
	 * Returns a non-empty String object from an element in the ParameterStack. If the string value is null or blank,
	 * a DeploymentException based on the ErrorCode.deInvalidArgument code is thrown.
	 * 
	 * @param runtimeParameters
	 *            The runtime parameters used.
	 * @param variableName
	 *            The element name in the ParameterStack.
	 * @return String The value retrieved from the stack.
	 */

	protected String getNonEmptyString(ParameterStack runtimeParameters, String variableName) throws DeploymentException {
		final String variableValue = runtimeParameters.getVariableNewValue(variableName);

		if (!isValidString(variableValue)) {
			// The value is passed as found, null included, so the message shows what was actually
			// there.
			throw new DeploymentException(ErrorCode.deInvalidArgument, new String[] { variableName, variableValue });
		}
		return variableValue;
	}

	/**
	 * Converts a String object to an int value. If it cannot convert, a DeploymentException based on
	 * ErrorCode.deInvalidIntValue is thrown.
	 * 
	 * @param str
	 *            The integer string
	 * @return int The integer value
	 */
	protected int stringToInt(String str) throws DeploymentException {
		try {
			// Throwable is caught so that null and non-numeric text both surface as
			// deInvalidIntValue. A leading sign is accepted, but surrounding spaces are not.
			return new Integer(str).intValue();
		} catch (Throwable ex) {
			throw new DeploymentException(ErrorCode.deInvalidIntValue, str, ex);
		}
	}

	/**
	 * Converts a String object to an boolean value. If it cannot convert, a DeploymentException based on
	 * ErrorCode.deInvalidArgument is thrown.
	 * 
	 * @param str
	 *            The boolean string
	 * @return boolean The boolean value
	 */
	protected boolean stringToBoolean(String str) throws DeploymentException {
		try {
			// Anything other than "true", ignoring case, yields false. This includes null.
			return new Boolean(str).booleanValue();
		} catch (Throwable ex) {
			throw new DeploymentException(ErrorCode.deInvalidArgument, str, ex);
		}
	}

	public static void setDelimiter(String delimiter) {
		// varDelimiter is static, so this changes the delimiter for every driver in the JVM, not
		// just this one.
		varDelimiter = delimiter;
	}

	/**
	 * Replaces each delimited variable name in the string by its value from the runtime parameters, repeating until no
	 * delimited names are left.
	 */
	protected String replaceVariableString(ParameterStack runtimeParameters, String oldStr, String delimiter)
			throws DeploymentException {
		// A null string or null parameters return the input unchanged, with no expansion.
		if (oldStr == null || runtimeParameters == null)
			return oldStr;

		String newStr = "";
		int index1, index2, iBegin, varDelimiterLen;
		String varString, strReplacement;
		varDelimiterLen = delimiter.length();

		boolean replacedValues = false;
		// Passes repeat until one finds no delimited pair, so a value that itself holds delimited
		// names is expanded in a later pass. Example with %%: "x%%A%%y" with A="%%B%%" and B="1"
		// gives "x%%B%%y", then "x1y". Each pass expands names one step further down chains of
		// distinct names, so more passes than names expanded means that names refer to each other.
		HashSet names = new HashSet();
		int passes = 0;
		do {
			newStr = "";
			replacedValues = false;

			iBegin = 0;
			index1 = oldStr.indexOf(delimiter, iBegin);
			index2 = oldStr.indexOf(delimiter, index1 + varDelimiterLen);
			// A lone opening delimiter with no closing one is kept as literal text, together with
			// the rest of the string.
			while (index1 != -1 && index2 != -1) {
				replacedValues = true;
				varString = oldStr.substring(index1 + varDelimiterLen, index2);
				names.add(varString);
				newStr += oldStr.substring(iBegin, index1);
				strReplacement = runtimeParameters.getVariableNewValue(varString);
				// An unknown name yields null and is dropped along with its delimiters, so
				// "a%%Z%%b" becomes "ab".
				if (strReplacement != null) {
					newStr += strReplacement;
				}

				iBegin = index2 + varDelimiterLen;
				index1 = oldStr.indexOf(delimiter, iBegin);
				index2 = oldStr.indexOf(delimiter, index1 + varDelimiterLen);

			} // End while
			newStr += oldStr.substring(iBegin, oldStr.length());
			oldStr = newStr;
			if (replacedValues && ++passes > names.size())
				throw new DeploymentException(ErrorCode.deInvalidVariableValue, "Variables refer to each other in: " + oldStr);
		} while (replacedValues == true);

		return newStr;

	}

	/**
	 * The doIt() which all driver must define and implement.
	 * 
	 * @return void
	 * @param runtimeParameters
	 *            Runtime parameters
	 */
	public abstract void doIt(ParameterStack runtimeParameters) throws DeploymentException;

	/**
	 * The undoIt(ParameterStack) which all the java classes extending this class could implement. Default is to do
	 * nothing
	 * 
	 * @return void
	 * @param runtimeParameters
	 *            Runtime parameters
	 */
	public void undoIt(ParameterStack runtimeParameters) throws DeploymentException {
		// do nothing
	}

	/**
	 * @return String
	 *         <p>
	 *         Read the default local temporary directory from the deployment engine configuration if it is available.
	 *         Otherwise returns java.io.tmpdir.
	 *         </p>
	 */
	protected String getDefaultLocalTempDirectory() throws DeploymentException {
		Element xmlElement = XmlSetting.getDeploymentEngineConfig();
		// Falls back to java.io.tmpdir when there is no engine config, or when the config lacks
		// local-temp-directory.
		if (xmlElement == null)
			return System.getProperty("java.io.tmpdir");

		xmlElement = xmlElement.getChild("local-temp-directory");
		if (xmlElement == null)
			return System.getProperty("java.io.tmpdir");

		return xmlElement.getText();
	}

}
