/*
 * Checks that evaluatePropertyValue expands @classMethod(class, method, argument) by calling that
 * static method, so Integer.decode of "0x1F" gives "31", and returns null when no method is named.
 */
package com.quasavio.kanaha.de.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DESystemTest {

	@Test
	public void classMethodMacroCallsTheStaticMethod() {
		assertEquals("31", DESystem.evaluatePropertyValue("@classMethod(java.lang.Integer, decode, 0x1F)", "@classMethod"));
		assertNull(DESystem.evaluatePropertyValue("@classMethod(java.lang.String)", "@classMethod"));
	}
}
