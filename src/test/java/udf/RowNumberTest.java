/*
 * Checks that RowNumber counts consecutive calls whose key columns match the previous call,
 * restarts at 1 when any column changes, and keeps a separate count per instance.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RowNumberTest {

	@Test
	public void numbersRowsWhileKeysStay() {
		RowNumber r = new RowNumber();
		assertEquals(1, r.evaluate(new Object[] { "job", 12 }));
		assertEquals(2, r.evaluate(new Object[] { "job", 12 }));
		// The integer 12 and the string "12" count as the same key here.
		assertEquals(3, r.evaluate(new Object[] { "job", "12" }));
	}

	@Test
	public void restartsWhenOneColumnChanges() {
		RowNumber r = new RowNumber();
		assertEquals(1, r.evaluate(new Object[] { "rule", "b" }));
		assertEquals(2, r.evaluate(new Object[] { "rule", "b" }));
		assertEquals(1, r.evaluate(new Object[] { "rule", "c" }));
		// Returning to b after c starts over at 1, since only the previous call's keys are
		// compared.
		assertEquals(1, r.evaluate(new Object[] { "rule", "b" }));
		// a second use of the function keeps its own count
		RowNumber other = new RowNumber();
		assertEquals(1, other.evaluate(new Object[] { "rule", "x" }));
		// r continues from its last key b after other's calls, so it counts 2.
		assertEquals(2, r.evaluate(new Object[] { "rule", "b" }));
		// a NULL key column is numbered like a value
		assertEquals(1, other.evaluate(new Object[] { null }));
		assertEquals(2, other.evaluate(new Object[] { null }));
	}
}
