/*
 * Checks FindIpArea against the sample library: two arguments give the whole matching line, a
 * third picks one field, and addresses in a gap, below the first range or unparsable give fixed
 * fallback texts.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Reads the shipped sample library at its fixed path through the default file system of
 * src/test/resources/core-site.xml.
 */
public class FindIpAreaTest {

	@Test
	public void findsLineAndFieldOfMiddleAndLastRange() {
		FindIpArea f = new FindIpArea();
		assertEquals("36.0.0.0|36.0.255.255|中国|北京|北京|110000", f.evaluate(new Object[] { "36.0.5.5", "20130529" }));
		// With index 6 a single field, 310000, is returned instead of the whole line.
		assertEquals("310000", f.evaluate(new Object[] { "223.252.193.0", "20130529", "6" }));
	}

	@Test
	public void gapBelowFirstUnparsableAndBadIndex() {
		FindIpArea f = new FindIpArea();
		assertEquals("else:iparea.example", f.evaluate(new Object[] { "50.0.0.1", "20130529" }));
		assertEquals("exception:iparea.example", f.evaluate(new Object[] { "0.0.0.1", "20130529" }));
		assertEquals("00000000000", f.evaluate(new Object[] { "abc", "20130529" }));
		// Index 9 lies beyond the six fields, so the whole line is returned as with two arguments.
		assertEquals("36.0.0.0|36.0.255.255|中国|北京|北京|110000", f.evaluate(new Object[] { "36.0.0.0", "20130529", "9" }));
	}
}
