package com.quasavio.kanaha.util;

/**
 * Small helpers for file paths.
 */
public class PathHelper {

	/**
	 * The path with a '/' at its end, unless it already ends with a separator or is empty (the
	 * working folder).
	 */
	public static String addEndSlash(String path) {
		if (path.length() == 0 || path.endsWith("/") || path.endsWith("\\"))
			return path;
		return path + "/";
	}

	/**
	 * The text after the last '.' of the path's file name, or "" when it has none.
	 */
	public static String getExtensionFromPath(String path) {
		int dot = path.lastIndexOf('.');
		if (dot < 0 || dot < Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')))
			return "";
		return path.substring(dot + 1);
	}
}
