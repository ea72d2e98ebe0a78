/*
 * Checks Tools date helpers in a round trip between access-log time, local text and milliseconds,
 * plus sorting, null handling, number checks and getFbfs.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class ToolsTest {

	@Test
	public void convertsDatesAndSorts() throws Exception {
		String local = Tools.dateToLocal("07/Oct/2010:21:02:36");
		assertEquals("2010-10-07 21:02:36", local);
		// Parsing the local text with "-" and ":" separators and formatting it back gives the same
		// text, and the millisecond value holds no fraction of a second.
		assertEquals(local, Tools.longToString(Tools.stringToDate(local, "-", ":")));
		assertEquals(0, Tools.stringToDate(local, "-", ":") % 1000);
		assertEquals(Tools.stringToCalendar("20110401", "yyyyMMdd").getTimeInMillis(),
				Tools.stringToLong("20110401", "yyyyMMdd"));
		assertEquals(Arrays.asList(1L, 2L, 3L), Tools.doSort(new ArrayList<Long>(Arrays.asList(3L, 1L, 2L))));
		assertEquals("", Tools.nullToString(null));
	}

	@Test
	public void rejectsBadInputAndClassifiesTypes() {
		// Text already in local form does not match the access-log pattern, so an empty string
		// comes back.
		assertEquals("", Tools.dateToLocal("2010-10-07 21:02:36"));
		assertFalse(Tools.isNumber(""));
		assertFalse(Tools.isNumber("12a"));
		assertTrue(Tools.isNumber("123"));
		assertEquals("1", Tools.getFbfs("1"));
		assertEquals("0", Tools.getFbfs("10361"));
		// A code that getFbfs does not map, such as "99", gives an empty string.
		assertEquals("", Tools.getFbfs("99"));
	}
}
