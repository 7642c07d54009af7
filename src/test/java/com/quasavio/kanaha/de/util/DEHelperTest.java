/*
 * Checks that DEHelper trims names and removes invalid characters, turning some into spaces and
 * dropping others, as the expected strings show. The reason lookups return null for valid or null
 * text and a reason for invalid text.
 */
package com.quasavio.kanaha.de.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DEHelperTest {

	@Test
	public void namesAndDescriptionsLoseTheirInvalidCharacters() {
		assertEquals("a b", DEHelper.fixName(" a/b' "));
		assertEquals("say  hi", DEHelper.fixDescription("\"say %hi\\"));
		assertNull(DEHelper.fixName(null));
		assertNotNull(DEHelper.getReasonForInvalidName("it's"));
		assertNull(DEHelper.getReasonForInvalidName("plain name"));
		assertNotNull(DEHelper.getReasonForInvalidDescription("50%"));
		assertNull(DEHelper.getReasonForInvalidDescription(null));
	}
}
