/*
 * Checks DateFormat.evaluate: one argument is read as yyyyMMdd and printed with dashes, three
 * arguments are value, input pattern and output pattern, and other cases return an empty string.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateFormatTest {

	@Test
	public void reformatsWithOneAndThreeArguments() {
		DateFormat f = new DateFormat();
		assertEquals("2013-05-29", f.evaluate(new Object[] { "20130529" }));
		assertEquals("2013/05/29", f.evaluate(new Object[] { "20130529", "yyyyMMdd", "yyyy/MM/dd" }));
	}

	@Test
	public void givesEmptyForWrongLengthCountOrUnparsableValue() {
		DateFormat f = new DateFormat();
		// A seven-character value, a two-argument call and the unparsable "abc" all give an empty
		// string.
		assertEquals("", f.evaluate(new Object[] { "2013052" }));
		assertEquals("", f.evaluate(new Object[] { "20130529", "yyyyMMdd" }));
		assertEquals("", f.evaluate(new Object[] { "abc", "yyyyMMdd", "yyyy-MM-dd" }));
	}
}
