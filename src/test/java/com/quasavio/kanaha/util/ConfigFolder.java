package com.quasavio.kanaha.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * For tests: switches the configuration to a changed copy of the test configuration folder, and back.
 */
public class ConfigFolder {

	private static final String TEST_FOLDER = System.getProperty(GenericConfig.CONFIG_PROPERTY);

	/**
	 * Copies the test configuration folder into target, replaces in fileName the line starting
	 * with linePrefix by replacement, and loads the copy.
	 */
	public static void useCopy(File target, String fileName, String linePrefix, String replacement) throws IOException, InitException {
		for (File file : new File(TEST_FOLDER).listFiles()) {
			Path copy = new File(target, file.getName()).toPath();
			if (file.getName().equals(fileName)) {
				StringBuilder text = new StringBuilder();
				for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
					text.append(line.trim().startsWith(linePrefix) ? replacement : line).append('\n');
				Files.write(copy, text.toString().getBytes(StandardCharsets.UTF_8));
			}
			else
				Files.copy(file.toPath(), copy);
		}
		System.setProperty(GenericConfig.CONFIG_PROPERTY, target.getAbsolutePath());
		GenericConfig.init();
	}

	/** Loads the test configuration folder again. */
	public static void restore() throws InitException {
		System.setProperty(GenericConfig.CONFIG_PROPERTY, TEST_FOLDER);
		GenericConfig.init();
	}
}
