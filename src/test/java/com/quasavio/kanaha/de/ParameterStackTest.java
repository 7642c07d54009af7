/*
 * Checks that doMacroSubstitutions fills ${name} references from other variables in the same
 * stack, including one added after the variable that uses it, and sets both the new and the old
 * value.
 */
package com.quasavio.kanaha.de;

import static org.junit.Assert.assertEquals;

import com.quasavio.kanaha.de.javaplugin.CommandDriverTest;

import org.junit.Test;

public class ParameterStackTest {

	@Test
	public void macrosResolveBetweenTheStacksVariables() {
		ParameterStack stack = CommandDriverTest.stack("host", "web1", "url", "http://${host}:${port}/", "port", "8080");
		stack.doMacroSubstitutions();
		assertEquals("http://web1:8080/", stack.getVariableNewValue("url"));
		assertEquals("http://web1:8080/", stack.getVariableOldValue("url"));
	}
}
