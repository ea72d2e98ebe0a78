/*
 * Checks that PagePosSub reformats a value from its input pattern to its output pattern with three
 * arguments, and returns an empty string for one or no argument and for an unparsable or null
 * value.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PagePosSubTest {

	@Test
	public void reformatsWithThreeArguments() {
		assertEquals("20130901", new PagePosSub().evaluate(new Object[] { "2013-09-01", "yyyy-MM-dd", "yyyyMMdd" }));
	}

	@Test
	public void givesEmptyForOtherCountOrUnparsableValue() {
		PagePosSub f = new PagePosSub();
		assertEquals("", f.evaluate(new Object[] { "2013-09-01" }));
		assertEquals("", f.evaluate(new Object[] { "abc", "yyyy-MM-dd", "yyyyMMdd" }));
		// A null value yields an empty string rather than an exception.
		assertEquals("", f.evaluate(new Object[] { null, "yyyy-MM-dd", "yyyyMMdd" }));
		assertEquals("", f.evaluate(new Object[] {}));
	}
}
