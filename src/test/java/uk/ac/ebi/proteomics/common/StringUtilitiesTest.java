/*
 * Checks that checkNull turns null into the empty string and returns other strings unchanged.
 */
package uk.ac.ebi.proteomics.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilitiesTest {

	@Test
	public void checkNullGivesEmptyForNullOnly() {
		assertEquals("", StringUtilities.checkNull(null));
		assertEquals("x", StringUtilities.checkNull("x"));
	}
}
