package com.quasavio.kanaha.util;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

/**
 * The XML settings file of the configuration folder (see GenericConfig).
 */
public class XmlSetting {

	private static Logger log = Logger.getLogger(XmlSetting.class.getName());

	private static volatile Document settings = null;

	/**
	 * URL of the configuration folder, ending with a slash, e.g. file:/opt/kanaha/config/
	 */
	public static String getConfigPrefix() {
		String prefix = GenericConfig.getConfigDirectory().toURI().toString();
		return prefix.endsWith("/") ? prefix : prefix + "/";
	}

	/**
	 * The deployment-engine element, or null when it (or the settings file) is missing.
	 */
	public static Element getDeploymentEngineConfig() {
		return getSettingsElement("deployment-engine");
	}

	/**
	 * The user-interface element, or null when it (or the settings file) is missing.
	 */
	public static Element getUserInterfaceConfig() {
		return getSettingsElement("user-interface");
	}

	static void setSettings(Document document) {
		settings = document;
	}

	private static Element getSettingsElement(String name) {
		if (settings == null) {
			// Not loaded yet: GenericConfig.init() loads it.
			try {
				GenericConfig.init();
			}
			catch (InitException ex) {
				log.warn(ex.getLogString());
				return null;
			}
		}
		return settings.getRootElement().getChild(name);
	}
}
