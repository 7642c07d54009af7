// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import com.objectview.util.ObjectPoolException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The mapper's configuration, built once: reads objectview.properties from the configuration
 * folder (system property kanaha.config, else "config"), runs the map initializers it names,
 * keeps their class maps by Java class name, applies the schema script when a mapped table is
 * missing, and owns the connection pool.
 *
 * Settings: jdbc.url, jdbc.user, jdbc.password, mapInitializers (comma-separated class names),
 * schema (class path resource of the schema script).
 */
public class JDBSystem {

	private static JDBSystem instance;

	private final Map<String, JDBClassMap> classMaps = new LinkedHashMap<>();
	private final JDBConnectionPool connectionPool;

	private JDBSystem() {
		Properties settings = readSettings();
		connectionPool = new JDBConnectionPool(settings.getProperty("jdbc.url"),
				settings.getProperty("jdbc.user", ""), settings.getProperty("jdbc.password", ""));
		for (String name : settings.getProperty("mapInitializers", "").split(",")) {
			if (name.trim().length() > 0) {
				runInitializer(name.trim());
			}
		}
		resolveHierarchy();
		String schema = settings.getProperty("schema");
		if (schema != null && schema.trim().length() > 0) {
			applySchemaIfMissing(schema.trim());
		}
	}

	public static synchronized JDBSystem getInstance() {
		if (instance == null) {
			instance = new JDBSystem();
		}
		return instance;
	}

	public JDBConnectionPool getConnectionPool() {
		return connectionPool;
	}

	public static JDBSession acquireConnection() throws ObjectPoolException {
		return getInstance().getConnectionPool().acquireConnection();
	}

	public static void releaseConnection(JDBSession session) throws SQLException {
		if (session != null) {
			getInstance().getConnectionPool().releaseConnection(session);
		}
	}

	/** The class map of a Java class name, or null when the class is not mapped. */
	JDBClassMap getClassMap(String javaName) {
		return classMaps.get(javaName);
	}

	/** The class map of a Java class name; an unmapped name is an error. */
	JDBClassMap requireClassMap(String javaName) {
		JDBClassMap map = classMaps.get(javaName);
		if (map == null) {
			throw new UnexpectedValueRuntimeException("No class map for " + javaName);
		}
		return map;
	}

	private static Properties readSettings() {
		File file = new File(System.getProperty("kanaha.config", "config"), "objectview.properties");
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			settings.load(in);
		} catch (IOException e) {
			throw new UnexpectedValueRuntimeException("Cannot read the mapper settings " + file.getAbsolutePath() + ": " + e);
		}
		return settings;
	}

	private void runInitializer(String className) {
		try {
			Object initializer = Class.forName(className).getDeclaredConstructor().newInstance();
			initializer.getClass().getMethod("initMaps").invoke(initializer);
			for (JDBClassMap map : ((JDBMapInitializer) initializer).getMaps()) {
				classMaps.put(map.javaName, map);
			}
		} catch (ReflectiveOperationException e) {
			throw new UnexpectedValueRuntimeException("Cannot run the map initializer " + className + ": " + e);
		}
	}

	/** Links each map to the nearest mapped Java superclass (unmapped classes in between are skipped). */
	private void resolveHierarchy() {
		for (JDBClassMap map : classMaps.values()) {
			try {
				map.javaClass = Class.forName(map.javaName);
			} catch (ClassNotFoundException e) {
				throw new UnexpectedValueRuntimeException("Mapped class not found: " + map.javaName);
			}
		}
		for (JDBClassMap map : classMaps.values()) {
			for (Class<?> c = map.javaClass.getSuperclass(); c != null && c != JDBPersistentObject.class; c = c.getSuperclass()) {
				JDBClassMap parent = classMaps.get(c.getName());
				if (parent != null) {
					map.parentMap = parent;
					parent.subMaps.addElement(map);
					break;
				}
			}
		}
	}

	private void applySchemaIfMissing(String resource) {
		Connection connection = null;
		try {
			connection = connectionPool.openConnection();
			DatabaseMetaData meta = connection.getMetaData();
			boolean missing = false;
			for (JDBClassMap map : classMaps.values()) {
				try (ResultSet rs = meta.getTables(null, null, map.databaseName.toUpperCase(), null)) {
					if (!rs.next()) {
						missing = true;
						break;
					}
				}
			}
			if (missing) {
				runScript(connection, resource);
			}
		} catch (SQLException | IOException e) {
			throw new UnexpectedValueRuntimeException("Cannot apply the schema " + resource + ": " + e);
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					// nothing left to do
				}
			}
		}
	}

	/** Runs a script of statements that end with ';' at the end of a line; lines starting with "--" are comments. */
	private static void runScript(Connection connection, String resource) throws IOException, SQLException {
		InputStream in = JDBSystem.class.getClassLoader().getResourceAsStream(resource);
		if (in == null) {
			throw new IOException("schema resource not found on the class path: " + resource);
		}
		StringBuilder statement = new StringBuilder();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				Statement stmt = connection.createStatement()) {
			for (String line; (line = reader.readLine()) != null;) {
				String trimmed = line.trim();
				if (trimmed.startsWith("--") || trimmed.isEmpty()) {
					continue;
				}
				statement.append(line).append('\n');
				if (trimmed.endsWith(";")) {
					String sql = statement.toString().trim();
					stmt.execute(sql.substring(0, sql.length() - 1));
					statement.setLength(0);
				}
			}
		}
	}
}
