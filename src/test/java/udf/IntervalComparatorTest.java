/*
 * Checks how IntervalComparator numbers the visits of each key from the time and referrer of
 * successive calls within a 900-second window, and that an unparsable time or a null referrer
 * gives an empty string.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntervalComparatorTest {

	@Test
	public void numbersVisitsOfAKey() {
		IntervalComparator c = new IntervalComparator();
		assertEquals("www.baidu.com\t1", c.evaluate("k1", "2013-09-01 10:10:10", 900, "www.baidu.com"));
		// One second later the listed referrer music.baidu.com keeps the open visit and its
		// referrer.
		assertEquals("www.baidu.com\t1", c.evaluate("k1", "2013-09-01 10:10:11", 900, "music.baidu.com"));
		assertEquals("www.sogou.com\t2", c.evaluate("k1", "2013-09-01 10:12:00", 900, "www.sogou.com"));
	}

	@Test
	public void windowEdgeListedReferrersAndNewKey() {
		IntervalComparator c = new IntervalComparator();
		// The first call of k2 has referrer "-" and gives N, yet the next visit of k2 is numbered
		// 2, not 1.
		assertEquals("N", c.evaluate("k2", "2013-09-01 10:00:00", 900, "-"));
		// 899 seconds: inside the window, an unlisted referrer opens the next visit
		assertEquals("www.a.com\t2", c.evaluate("k2", "2013-09-01 10:14:59", 900, "www.a.com"));
		// exactly 900 seconds: outside the window
		assertEquals("www.a.com\t3", c.evaluate("k2", "2013-09-01 10:29:59", 900, "www.a.com"));
		// One second later a listed baidu referrer keeps the open visit and its referrer.
		assertEquals("www.a.com\t3", c.evaluate("k2", "2013-09-01 10:30:00", 900, "play.baidu.com"));
		// Thirty minutes later, past the window, the listed referrer gives N instead of a visit.
		assertEquals("N", c.evaluate("k2", "2013-09-01 11:00:00", 900, "music.baidu.com"));
		// A new key k3 starts its numbering at 1.
		assertEquals("www.b.com\t1", c.evaluate("k3", "2013-09-01 11:00:01", 900, "www.b.com"));
		assertEquals("", c.evaluate("k3", "bad", 900, "www.b.com"));
		assertEquals("", c.evaluate("k3", "2013-09-01 11:00:02", 900, null));
	}
}
