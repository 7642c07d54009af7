/*
 * Creates one instance per JVM in the static initializer, and that instance loads configuration
 * properties from a URL and exposes the database connection pool. Initialization runs in a fixed
 * order. First the properties file is read into systemParameters, with blank values stored as null
 * and @classMethod and @systemProperty macros resolved. Then the JDBSystem singleton is fetched,
 * and then its connection pool. acquireConnection and releaseConnection reach that pool through
 * getConnectionPool, which waits on this object's monitor while the pool is still being loaded.
 */
package com.quasavio.kanaha.de.system;

import com.objectview.jdb.JDBConnectionPool;
import com.objectview.jdb.JDBSession;
import com.objectview.jdb.JDBSystem;
import com.objectview.util.EnfinDictionary;
import com.objectview.util.Evaluator;
import com.objectview.util.ObjectPoolException;
import com.objectview.util.String2;
import com.quasavio.kanaha.de.DeploymentSystemException;
import com.quasavio.kanaha.util.XmlSetting;
import com.quasavio.kanaha.util.exception.ErrorCode;
import com.quasavio.kanaha.util.exception.KanahaSystemException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is a Factory class that returns system wide resources. The goal is that a 
 * single JVM has only 1 instance of all system wide resources such as Connection pools.
 * 
 */

public class DESystem {



	
	public static final String IBM_COPYRIGHT =
		"Licensed Materials - Property of Sample Vendor\n"
			+ "5724-F75\n"
			+ "(C) Copyright Sample Vendor  2003\n"
			+ "All Rights Reserved\n"
			+ "US Government Users Restricted Rights -"
			+ "Use, duplication or \n"
			+ "disclosure restricted by GSA ADP Schedule "
			+ "Contract with Sample Vendor.";

	/** Logger object for this class. */
	private static org.apache.log4j.Logger log = org.apache.log4j.Logger.getLogger(DESystem.class.getName());

	/**
	 * Set while the properties file is being read and cleared afterwards, followed by notifyAll to
	 * wake any thread waiting on this object.
	 */
	private boolean loadingConfigurationInProgressFlag = false;
	
	/**
	 * getConnectionPool waits while this is true; initializeDbConnectionPool clears it and calls
	 * notifyAll once dbConnectionPool has been assigned.
	 */
	private boolean loadingDbParametersInProgressFlag = false;
	
	/**
	 * Maps each configuration key to its value and is filled by readPropertyFile; blank values are
	 * stored as null, and macro values are stored already resolved.
	 */
	private EnfinDictionary systemParameters = new EnfinDictionary();
	
	private JDBConnectionPool dbConnectionPool = null;

	private JDBSystem jdbSystem = null;

	private static final String PARAMETER_MACRO_START_STRING = "@classMethod";

	private static final String SYSTEM_PROPERTY_MACRO_START_STRING = "@systemProperty";

	private static DESystem instance = null;

	static {
		// Runs once on class load. The instance is assigned before initialize runs, so if a
		// runtime exception escapes initialization it is only printed and logged, and getInstance
		// returns an object whose later steps never ran.
		try {
			instance = new DESystem();
			instance.initialize();
		}
		catch (RuntimeException e) {
			e.printStackTrace();
			log.error(e.getMessage(), e);
		}
	}



	private DESystem() {
		super();
	}

	
	public static DESystem getInstance() {
		return instance;
	}


	/**
	 * The prefix from XmlSetting must produce a string that java.net.URL accepts; a
	 * MalformedURLException is an IOException and surfaces from initializeSystemParameters as a
	 * DeploymentSystemException.
	 */
	private String getConfigURLString() {
		return XmlSetting.getConfigPrefix() + "ExecutiveSystem.properties";
	}


	/**
	 * Parameters load first, then JDBSystem is fetched, then its pool; an exception in one step
	 * skips every later step.
	 */
	private void initialize() {
		initializeSystemParameters();
		initializeSchema();
		initializeDbConnectionPool();
	}
	
	
	/**
	 * Waits through getConnectionPool while the pool is still being loaded, then delegates to it.
	 */
	public JDBSession acquireConnection() throws ObjectPoolException {
		return getConnectionPool().acquireConnection();
	}
	
	/**
	 * Raises the flag before fetching the pool so concurrent getConnectionPool callers wait, then
	 * clears it and wakes them; the method is synchronized because notifyAll must hold this
	 * monitor.
	 */
	private synchronized void initializeDbConnectionPool() {
		loadingDbParametersInProgressFlag = true;
		dbConnectionPool = JDBSystem.getInstance().getConnectionPool();
		loadingDbParametersInProgressFlag = false;
		notifyAll();
	}
	
	private synchronized void initializeSchema() {
		jdbSystem = JDBSystem.getInstance();
	}
	
	/**
	 * Any IOException, including a malformed URL or an unreadable file, is wrapped in
	 * DeploymentSystemException, so this method declares no checked exception.
	 */
	private synchronized void initializeSystemParameters() {
		loadingConfigurationInProgressFlag = true;
		try {
			readPropertyFile();
		}
		catch (IOException ex) {
			throw new DeploymentSystemException(ErrorCode.unexpectedDeploymentError, ex.getMessage(), ex);
		}

		loadingConfigurationInProgressFlag = false;
		notifyAll();
	}
	
	public void releaseConnection(JDBSession aSession) throws java.sql.SQLException {
		getConnectionPool().releaseConnection(aSession);
	}



	/**
	 * Closes the stream in finally, so it is released even when load fails.
	 */
	private synchronized void readPropertyFile() throws IOException {
		String key, value;
		Properties properties = new Properties();
		InputStream in = (new URL(getConfigURLString())).openStream();
		try {
			properties.load(in);
		} finally {
			in.close();
		}
		Enumeration settingNames = properties.propertyNames();
		while (settingNames.hasMoreElements()) {
			key = (String) settingNames.nextElement();
			value = properties.getProperty(key);

			// Whitespace-only values become null. A @classMethod value is evaluated first, and its
			// string result is then checked for @systemProperty, so a method may return a system
			// property macro.
			if (value.trim().length() == 0)
				value = null;
			else {
				if (value.trim().startsWith(PARAMETER_MACRO_START_STRING))
					value = evaluatePropertyValue(value, PARAMETER_MACRO_START_STRING);
				if (value != null && value.trim().startsWith(SYSTEM_PROPERTY_MACRO_START_STRING))
					value = getSystemPropertyValue(value);
			}

			systemParameters.put(key, value);
		}
	}
	

	/**
	 * Evaluates the supplied string which represents a call to a static method on a 
	 * class and return the result as a string or NULL if cannot be evaluated.
	 * @param methodCallMacroString java.lang.String
	 * @param starts_with the macro prefix to strip
	 * @return java.lang.String
	 */
	public static String evaluatePropertyValue(String methodCallMacroString, String starts_with) {
		if (methodCallMacroString == null)
			return null;

		methodCallMacroString = methodCallMacroString.trim();

		if (methodCallMacroString.length() == 0)
			return null;

		int index = 0;
		String className = null;
		String methodName = null;

		Vector parameters = new Vector();

		Object result = null;

		// Example: "@classMethod(com.example.Util, getHost, a, b)" has its prefix and parentheses
		// replaced by empty strings, becoming "com.example.Util, getHost, a, b"; the tokens then
		// give className com.example.Util, methodName getHost and two String arguments "a" and
		// "b".
		methodCallMacroString = String2.replace(methodCallMacroString, starts_with, "");
		methodCallMacroString = String2.replace(methodCallMacroString, "(", "");
		methodCallMacroString = String2.replace(methodCallMacroString, ")", "");

		// Commas split the string, so an argument cannot itself contain a comma, and every
		// argument is passed as a trimmed String.
		StringTokenizer tok = new StringTokenizer(methodCallMacroString, ",");
		while (tok.hasMoreElements()) {
			String token = (String) tok.nextElement();

			if (++index == 1)
				className = token.trim();
			if (index == 2)
				methodName = token.trim();
			if (index > 2)
				parameters.addElement(token.trim());

		}

		// Fewer than two tokens leaves no method to call, so "@classMethod(Foo)" returns null.
		if (className == null || methodName == null)
			return null;

		Object args[] = new Object[parameters.size()];
		parameters.copyInto(args);

		// Passes a null first argument plus the class name to Evaluator. Each listed failure, and
		// any RuntimeException, is rethrown as KanahaSystemException carrying the stripped macro
		// text.
		try {
			result = Evaluator.eval(null, methodName, args, className);
		}
		catch (ClassNotFoundException e) {
			throw new KanahaSystemException(ErrorCode.unexpectedKanahaException, "Cannot evaluate property: " + methodCallMacroString, e);
		}
		catch (IllegalAccessException e) {
			throw new KanahaSystemException(ErrorCode.unexpectedKanahaException, "Cannot evaluate property: " + methodCallMacroString, e);
		}
		catch (java.lang.reflect.InvocationTargetException e) {
			throw new KanahaSystemException(ErrorCode.unexpectedKanahaException, "Cannot evaluate property: " + methodCallMacroString, e);
		}
		catch (NoSuchMethodException e) {
			throw new KanahaSystemException(ErrorCode.unexpectedKanahaException, "Cannot evaluate property: " + methodCallMacroString, e);
		}
		catch (RuntimeException e) {
			throw new KanahaSystemException(ErrorCode.unexpectedKanahaException, "Cannot evaluate property: " + methodCallMacroString, e);
		}

		// A null result from the called method leaves the parameter null; otherwise its toString()
		// is used.
		if (result == null)
			return null;

		return result.toString();

	}
	
	/**
	 * Resolves the supplied system property macro string and returns the value
	 * of the named system property or NULL if none is named.
	 * @param macroString java.lang.String
	 * @return java.lang.String
	 */
	private static String getSystemPropertyValue(String macroString) {
		if (macroString == null)
			return null;

		macroString = macroString.trim();

		if (macroString.length() == 0)
			return null;

		// "@systemProperty( user.home )" reduces to "user.home" once the prefix and parentheses go
		// and the rest is trimmed. An empty name returns null rather than reaching
		// System.getProperty, which rejects empty keys.
		macroString = String2.replace(macroString, SYSTEM_PROPERTY_MACRO_START_STRING, "");
		macroString = String2.replace(macroString, "(", "");
		macroString = String2.replace(macroString, ")", "");
		macroString = macroString.trim();
		if (macroString.length() == 0)
			return null;
		return System.getProperty(macroString);
	}

	private JDBConnectionPool getConnectionPool() {
		// Waits on this object's monitor while the pool loads. The loop rechecks the flag after
		// every wake-up or interrupt, since either can end wait before the flag is cleared.
		while (loadingDbParametersInProgressFlag == true) {
			try {
				synchronized( this ) { wait(); }
			} catch (InterruptedException e) {
				System.out.print("");
			}		
		}
		
		return dbConnectionPool;
		
	}

}
