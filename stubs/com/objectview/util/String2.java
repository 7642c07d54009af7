package com.objectview.util;

/**
 * Stand-in for the object-relational mapper's string helper: plain replacement of text.
 */
public class String2 {

	/**
	 * The text with every occurrence of oldText replaced by newText.
	 */
	public static String replace(String text, String oldText, String newText) {
		return text.replace(oldText, newText);
	}

	/**
	 * The same as replace: every occurrence, taken literally (not a regular expression).
	 */
	public static String replaceAll(String text, String oldText, String newText) {
		return replace(text, oldText, newText);
	}
}
