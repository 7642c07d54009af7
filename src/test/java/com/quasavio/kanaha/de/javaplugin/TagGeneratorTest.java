/*
 * Runs TagGenerator's main in a child JVM whose working folder is a temporary folder. The test
 * first lays out the fixed driver folder, two driver XML files and one unrelated entry. It expects
 * TagGenerator to count the listed entries and report, once, the driver whose class has no
 * matching fromXdoclet file.
 */
package com.quasavio.kanaha.de.javaplugin;

import static org.junit.Assert.*;

import com.quasavio.kanaha.de.command.DriverType;
import com.quasavio.kanaha.util.GenericConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Job 9. TagGenerator's folder names are fixed Windows paths; here they are plain file names
 * with backslashes, made in a temporary working folder of a child JVM.
 */
public class TagGeneratorTest {

	/**
	 * Resolved against the work folder, this whole string is one file name where '/' is the
	 * separator.
	 */
	static final String DRIVER_DIR = "D:\\eclipse.workspace\\datacentermodel\\dbmapping\\sql\\de\\driver";

	/** The directory lists the name; the file read is the one named with the directory's path. */
	static void driverFile(Path work, String name, String className) throws Exception {
		Files.createFile(work.resolve(DRIVER_DIR).resolve(name));
		DriverType driver = new DriverType();
		driver.setDriverTypeDeId(name);
		driver.setName(name);
		driver.setDriverJavaClassName(className);
		// toXml(true) writes the driver with its Java class name, which determines the fromXdoclet
		// path that TagGenerator looks for.
		Files.writeString(work.resolve(DRIVER_DIR + "\\" + name), driver.toXml(true));
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void reportsEachDriverWithoutItsXdocletFile() throws Exception {
		GenericConfig.init();
		Path work = folder.getRoot().toPath();
		Files.createDirectory(work.resolve(DRIVER_DIR));
		driverFile(work, "copy.xml", "example.CopyDriver");
		driverFile(work, "ping.xml", "example.net.PingDriver");
		// readme.txt is the third entry in the listing, which is why "from 3 files" is expected.
		Files.createFile(work.resolve(DRIVER_DIR).resolve("readme.txt"));
		// Only CopyDriver gets its fromXdoclet file, so only ping.xml should be reported. For
		// example.net.PingDriver the expected path has each package level as its own
		// backslash-separated part.
		Files.createFile(work.resolve(DRIVER_DIR + "\\fromXdoclet\\example\\CopyDriver.xml"));

		// The config path is made absolute because the child runs in a different working folder.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"),
				"-D" + GenericConfig.CONFIG_PROPERTY + "=" + new File(System.getProperty(GenericConfig.CONFIG_PROPERTY)).getAbsolutePath(),
				TagGenerator.class.getName()).directory(work.toFile()).redirectErrorStream(true).start();
		// The output is read to its end before waitFor, so a full pipe cannot stall the child.
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue("timed out", p.waitFor(60, TimeUnit.SECONDS));
		assertTrue(out, out.contains("from 3 files ->"));
		assertTrue(out, out.contains("Missing: " + DRIVER_DIR + "\\fromXdoclet\\example\\net\\PingDriver.xml For: ping.xml"));
		// Splitting on "Missing:" gives one more piece than there are occurrences, so exactly one
		// report is required.
		assertEquals(out, 1, out.split("Missing:").length - 1);
		assertTrue(out, out.trim().endsWith("Done"));
	}
}
