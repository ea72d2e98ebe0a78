/*
 * Checks that the Filter evaluator counts pairs of 60play records whose two-digit keys are
 * adjacent once sorted, across merged partial results, and that a small group counts nothing.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FilterTest {

	@Test
	public void countsAdjacent60playPairsAcrossMergedPartials() {
		Filter.Evaluator e1 = new Filter.Evaluator();
		Filter.Evaluator e2 = new Filter.Evaluator();
		Filter.Evaluator all = new Filter.Evaluator();
		e1.init();
		e2.init();
		all.init();
		e1.iterate("05", "60play");
		e1.iterate("01", "60play");
		e1.iterate("02", "60play");
		// The 04 record is playstart, so neither 03 to 04 nor 04 to 05 is counted, even though
		// they are in different partials from 03 and 05.
		e2.iterate("04", "playstart");
		e2.iterate("06", "60play");
		e2.iterate("03", "60play");
		e2.iterate("07", "60play");
		all.merge(e1.terminatePartial());
		all.merge(e2.terminatePartial());
		// 01-02, 02-03, 05-06, 06-07
		assertEquals(4, all.terminate().get());
	}

	@Test
	public void fiveRecordsGiveZeroSixCount() {
		Filter.Evaluator five = new Filter.Evaluator();
		Filter.Evaluator six = new Filter.Evaluator();
		for (int i = 1; i <= 5; i++) {
			five.iterate("0" + i, "60play");
			six.iterate("0" + i, "60play");
		}
		six.iterate("06", "60play");
		// Five 60play records give 0, while six give all five adjacent pairs from 01-02 through
		// 05-06.
		assertEquals(0, five.terminate().get());
		assertEquals(5, six.terminate().get());
	}
}
