package com.quasavio.kanaha.util;

import com.objectview.jdb.JDBSession;

import java.util.UUID;

/**
 * Generates the String keys that the maps name in their @GUID expressions.
 */
public class GUIDGenerator {

	/**
	 * A new key, unique across classes and databases.
	 */
	public static String getNewGUID(String javaClassName, JDBSession session) {
		return UUID.randomUUID().toString();
	}
}
