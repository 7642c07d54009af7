package com.objectview.util;

/**
 * Stand-in for the object-relational mapper's SQL literal helper.
 */
public class AsDBString {

	/**
	 * The value as a quoted SQL string literal, its quotes doubled; null gives NULL.
	 */
	public static String asDBString(String value) {
		if (value == null)
			return "NULL";
		return "'" + value.replace("'", "''") + "'";
	}
}
