package com.quasavio.kanaha.util;

/**
 * Replaces each ${name} in a string by the value a subclass gives for that name.
 */
public abstract class MacroSubstitution {

	private static final String START = "${";
	private static final String END = "}";

	/**
	 * The value of the named macro, or null when it has none.
	 */
	protected abstract String evaluateMacroDefinition(String name);

	/**
	 * The text with each ${name} replaced by its value; a name with no value stays as written.
	 * Null gives null.
	 */
	public String substitute(String text) {
		if (text == null)
			return null;
		StringBuffer result = new StringBuffer();
		int from = 0;
		int start;
		while ((start = text.indexOf(START, from)) >= 0) {
			int end = text.indexOf(END, start + START.length());
			if (end < 0)
				break;
			String value = evaluateMacroDefinition(text.substring(start + START.length(), end));
			result.append(text, from, start).append(value == null ? text.substring(start, end + 1) : value);
			from = end + 1;
		}
		return result.append(text.substring(from)).toString();
	}
}
