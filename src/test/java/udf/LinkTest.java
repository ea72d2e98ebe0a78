/*
 * Checks that Link joins key:value pairs sorted by key with underscores across merged partials,
 * and returns null for an empty group.
 */
package udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LinkTest {

	@Test
	public void joinsSortedPairsAcrossMergedPartials() {
		Link.Evaluator e1 = new Link.Evaluator();
		Link.Evaluator e2 = new Link.Evaluator();
		Link.Evaluator all = new Link.Evaluator();
		e1.init();
		e2.init();
		all.init();
		e1.iterate("B", "1");
		// The pair with a null value does not appear in the joined result.
		e1.iterate("C", null);
		e2.iterate("A", "2");
		all.merge(e1.terminatePartial());
		all.merge(e2.terminatePartial());
		assertEquals("A:2_B:1", all.terminate().toString());
	}

	@Test
	public void emptyGroupGivesNull() {
		assertNull(new Link.Evaluator().terminate());
	}
}
