package com.quasavio.kanaha.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Finds and loads the configuration folder: the folder the system property kanaha.config names,
 * else config/ in the working folder. It holds the XML settings file (kanaha.xml),
 * ExecutiveSystem.properties, security.properties (the crypto key and the internal user),
 * the JAAS configuration (jaas.config) and log4j.properties.
 */
public class GenericConfig {

	private static Logger log = Logger.getLogger(GenericConfig.class.getName());

	/** System property naming the configuration folder. */
	public static final String CONFIG_PROPERTY = "kanaha.config";

	public static final String SETTINGS_FILE = "kanaha.xml";

	public static final String SECURITY_FILE = "security.properties";

	public static final String JAAS_FILE = "jaas.config";

	public static final String LOG4J_FILE = "log4j.properties";

	private static File configDirectory = null;

	private static Properties securityProperties = null;

	/**
	 * Loads (again) the configuration folder. The previous configuration stays in place when
	 * this fails.
	 */
	public static synchronized void init() throws InitException {
		File directory = locateConfigDirectory();
		if (!directory.isDirectory())
			throw new InitException("Configuration folder " + directory.getAbsolutePath()
				+ " not found (set the system property " + CONFIG_PROPERTY + " to the configuration folder)");

		File settingsFile = new File(directory, SETTINGS_FILE);
		Document settings;
		try {
			settings = new SAXBuilder().build(settingsFile);
		}
		catch (JDOMException ex) {
			throw new InitException("Cannot read the settings file " + settingsFile.getAbsolutePath(), ex);
		}
		catch (IOException ex) {
			throw new InitException("Cannot read the settings file " + settingsFile.getAbsolutePath(), ex);
		}

		File securityFile = new File(directory, SECURITY_FILE);
		Properties security = new Properties();
		try {
			InputStream in = new FileInputStream(securityFile);
			try {
				security.load(in);
			}
			finally {
				in.close();
			}
		}
		catch (IOException ex) {
			throw new InitException("Cannot read " + securityFile.getAbsolutePath(), ex);
		}

		File log4jFile = new File(directory, LOG4J_FILE);
		if (log4jFile.isFile())
			PropertyConfigurator.configure(log4jFile.getAbsolutePath());

		if (System.getProperty("java.security.auth.login.config") == null)
			System.setProperty("java.security.auth.login.config", new File(directory, JAAS_FILE).getAbsolutePath());

		configDirectory = directory;
		securityProperties = security;
		XmlSetting.setSettings(settings);
		log.info("Configuration loaded from " + directory.getAbsolutePath());
	}

	/**
	 * The folder init() loaded, else the folder it would load.
	 */
	public static synchronized File getConfigDirectory() {
		if (configDirectory != null)
			return configDirectory;
		return locateConfigDirectory();
	}

	/**
	 * A value of security.properties; init() runs first when it has not yet. Null when the
	 * value or the configuration is missing.
	 */
	public static synchronized String getSecurityProperty(String name) {
		if (securityProperties == null) {
			try {
				init();
			}
			catch (InitException ex) {
				log.error(ex.getLogString());
				return null;
			}
		}
		return securityProperties.getProperty(name);
	}

	private static File locateConfigDirectory() {
		String name = System.getProperty(CONFIG_PROPERTY);
		if (name == null || name.trim().length() == 0)
			name = "config";
		return new File(name).getAbsoluteFile();
	}
}
