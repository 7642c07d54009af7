/*
 * Checks that configuration loads: engine settings and the driver temp directory from the settings
 * file, executive system properties with macros resolved, and an InitException for a missing
 * folder. Tests that point the configuration elsewhere, through ConfigFolder or the system
 * property, are undone by restoreConfiguration after each test.
 */
package com.quasavio.kanaha.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.jdom.Element;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.de.javaplugin.CommandDriver;
import com.quasavio.kanaha.de.system.DESystem;

public class ConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Gives the test a driver to call getDefaultLocalTempDirectory on; doIt is never run.
	 */
	static class Driver extends CommandDriver {
		public void doIt(ParameterStack parameters) {
		}

		String tempDirectory() throws DeploymentException {
			return getDefaultLocalTempDirectory();
		}
	}

	@After
	public void restoreConfiguration() throws Exception {
		// Reloads the test folder after every test, undoing useCopy and the property change of the
		// missing-folder test.
		ConfigFolder.restore();
	}

	@Test
	public void settingsFileGivesTheEngineSettings() throws Exception {
		GenericConfig.init();
		Element engine = XmlSetting.getDeploymentEngineConfig();
		assertEquals("5", engine.getChildText("max-number-deployment-workers"));
		// "/tmp/kanaha" comes from the local temp directory set in the test settings.
		assertEquals("/tmp/kanaha", new Driver().tempDirectory());
		// The prefix is a file URL ending in a slash.
		assertTrue(XmlSetting.getConfigPrefix().startsWith("file:/") && XmlSetting.getConfigPrefix().endsWith("/"));

		// Without local-temp-directory a driver uses java.io.tmpdir.
		ConfigFolder.useCopy(folder.getRoot(), GenericConfig.SETTINGS_FILE, "<local-temp-directory>", "");
		assertEquals(System.getProperty("java.io.tmpdir"), new Driver().tempDirectory());
	}

	@Test
	public void executiveSystemPropertiesLoadWithMacrosResolved() throws Exception {
		// The parameters sit in a private field of the DESystem singleton, so reflection reads
		// them.
		Field field = DESystem.class.getDeclaredField("systemParameters");
		field.setAccessible(true);
		Map parameters = (Map) field.get(DESystem.getInstance());
		assertEquals("deployment-engine", parameters.get("engine.name"));
		// The start time is stored as a millisecond string no later than now.
		assertTrue(Long.parseLong((String) parameters.get("engine.start.time")) <= System.currentTimeMillis());
		assertEquals(System.getProperty("java.io.tmpdir"), parameters.get("engine.work.directory"));
		// The key is present but its value resolves to null.
		assertTrue(parameters.containsKey("engine.admin.email"));
		assertNull(parameters.get("engine.admin.email"));
	}

	@Test
	public void missingConfigurationFolderIsAnInitException() {
		// Points the configuration at a folder that does not exist; the error message must name
		// it.
		System.setProperty(GenericConfig.CONFIG_PROPERTY, new File(folder.getRoot(), "none").getPath());
		try {
			GenericConfig.init();
			fail();
		}
		catch (InitException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("none"));
		}
	}
}
