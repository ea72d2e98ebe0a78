package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RowNumberTest {

	// The counter is static: each test starts with keys that no other test uses.

	@Test
	public void numbersRowsWhileKeysStay() {
		RowNumber r = new RowNumber();
		assertEquals(1, r.evaluate(new Object[] { "job", 12 }));
		assertEquals(2, r.evaluate(new Object[] { "job", 12 }));
		assertEquals(3, r.evaluate(new Object[] { "job", "12" }));
	}

	@Test
	public void restartsWhenOneColumnChanges() {
		RowNumber r = new RowNumber();
		assertEquals(1, r.evaluate(new Object[] { "rule", "b" }));
		assertEquals(2, r.evaluate(new Object[] { "rule", "b" }));
		assertEquals(1, r.evaluate(new Object[] { "rule", "c" }));
		assertEquals(1, r.evaluate(new Object[] { "rule", "b" }));
	}
}
