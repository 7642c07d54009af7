// Stand-in for the third-party object-relational mapper's class of this name.
package com.objectview.jdb;

import java.util.Vector;

/**
 * Base of the project's map initializers. JDBSystem instantiates each configured subclass,
 * calls its public initMaps() and registers the maps it handed to addMap.
 */
public class JDBMapInitializer {

	private final Vector<JDBClassMap> maps = new Vector<>();

	public JDBMapInitializer() {
	}

	public void addMap(JDBClassMap map) {
		maps.addElement(map);
	}

	Vector<JDBClassMap> getMaps() {
		return maps;
	}
}
