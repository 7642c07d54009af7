/*
 * Tests helpers that CommandDriver gives its subclasses: reading a non-blank string from a
 * parameter stack, converting text to int and boolean, and expanding delimited variable
 * references. stack builds a ParameterStack from alternating names and values, and
 * ParameterStackTest uses it too.
 */
package com.quasavio.kanaha.de.javaplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quasavio.kanaha.de.DeploymentException;
import com.quasavio.kanaha.de.ParameterStack;
import com.quasavio.kanaha.de.workflow.RuntimeContextVariable;
import com.quasavio.kanaha.util.exception.ErrorCode;

import org.junit.Test;

public class CommandDriverTest {

	/** The helpers a driver author calls from doIt. */
	static class Driver extends CommandDriver {
		/**
		 * An empty doIt is enough, because only the inherited helpers are called.
		 */
		public void doIt(ParameterStack parameters) {
		}
	}

	public static ParameterStack stack(String... namesAndValues) {
		ParameterStack stack = new ParameterStack();
		// Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
		// the last name.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			RuntimeContextVariable variable = new RuntimeContextVariable();
			variable.setName(namesAndValues[i]);
			// Only the new value is set on each variable.
			variable.setNewValue(namesAndValues[i + 1]);
			stack.addParameter(variable);
		}
		return stack;
	}

	private final Driver driver = new Driver();

	@Test
	public void nonEmptyStringIsReadFromTheStack() throws Exception {
		ParameterStack parameters = stack("host", "web1", "empty", " ");
		// Asking for "HOST" finds "host", so names match regardless of case.
		assertEquals("web1", driver.getNonEmptyString(parameters, "HOST"));
		try {
			// A value of a single space counts as empty and throws deInvalidArgument.
			driver.getNonEmptyString(parameters, "empty");
			fail();
		} catch (DeploymentException e) {
			assertEquals(ErrorCode.deInvalidArgument, e.getErrorCode());
		}
	}

	@Test
	public void stringsConvertToIntAndBoolean() throws Exception {
		assertEquals(-42, driver.stringToInt("-42"));
		try {
			// An inner space makes the text not a number, so it throws deInvalidIntValue.
			driver.stringToInt("4 2");
			fail();
		} catch (DeploymentException e) {
			assertEquals(ErrorCode.deInvalidIntValue, e.getErrorCode());
		}
		assertTrue(driver.stringToBoolean("TRUE"));
		// Text other than a true value gives false rather than an error.
		assertFalse(driver.stringToBoolean("yes"));
	}

	@Test
	public void delimitedVariablesExpandUntilNoneIsLeft() throws Exception {
		ParameterStack parameters = stack("a", "%%b%%", "b", "1");
		// Trace: %%a%% becomes %%b%%, which becomes 1, and the unknown name becomes empty, giving
		// "x" + "1" + "y-" + "z".
		assertEquals("x1y-z", driver.replaceVariableString(parameters, "x%%a%%y-%%unknown%%z", "%%"));
		// With "##" as the delimiter, a's value %%b%% is not expanded again: "a" + "%%b%%" + "b".
		assertEquals("a%%b%%b", driver.replaceVariableString(parameters, "a##a##b", "##"));
		try {
			// Here a expands to %%b%% and b to x%%a%%, which never ends, so the helper throws
			// deInvalidVariableValue instead of looping.
			driver.replaceVariableString(stack("a", "%%b%%", "b", "x%%a%%"), "%%a%%", "%%");
			fail("names that refer to each other were expanded");
		} catch (DeploymentException e) {
			assertEquals(ErrorCode.deInvalidVariableValue, e.getErrorCode());
		}
	}
}
