/*
 * Checks that the ContinuousDate evaluator reports the longest run of consecutive calendar days,
 * both after merging partial results and when one evaluator sees days out of order.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContinuousDateTest {

	@Test
	public void longestRunAcrossMergedPartials() {
		ContinuousDate.Evaluator e1 = new ContinuousDate.Evaluator();
		ContinuousDate.Evaluator e2 = new ContinuousDate.Evaluator();
		ContinuousDate.Evaluator all = new ContinuousDate.Evaluator();
		e1.init();
		e2.init();
		all.init();
		e1.iterate("20120704");
		e1.iterate("20120711");
		e2.iterate("20120702");
		e2.iterate("20120703");
		// The merged days are 02, 03, 04 and 11; the run 02 to 04 gives 3.0, although neither
		// partial alone holds three adjacent days.
		all.merge(e1.terminatePartial());
		all.merge(e2.terminatePartial());
		assertEquals(3.0, all.terminate().get(), 0);
	}

	@Test
	public void duplicateDayRestartsRunAndEmptyGroupGivesZero() {
		ContinuousDate.Evaluator e = new ContinuousDate.Evaluator();
		e.iterate("20120703");
		e.iterate("20120702");
		e.iterate("20120703");
		e.iterate("20120704");
		// 02,03 | 03,04: the duplicate day ends the first run
		assertEquals(2.0, e.terminate().get(), 0);
		// An evaluator that saw no dates returns 0.0.
		assertEquals(0.0, new ContinuousDate.Evaluator().terminate().get(), 0);
	}
}
