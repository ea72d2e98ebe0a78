/*
 * Checks the page path PageConcat builds per key: the start page, then "->" and each new page,
 * with a repeated page not appended and a changed key starting a fresh path from that call's start
 * page.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PageConcatTest {

	@Test
	public void buildsThePagePath() {
		PageConcat p = new PageConcat();
		assertEquals("d->a", p.evaluate("u1", "2013-09-01 10:10:10", "a", "d"));
		assertEquals("d->a->b", p.evaluate("u1", "2013-09-01 10:10:11", "b", "d"));
	}

	@Test
	public void repeatedPageIsNotAppendedAndNewKeyStartsOver() {
		PageConcat p = new PageConcat();
		assertEquals("d->a", p.evaluate("u2", "2013-09-01 10:10:10", "a", "d"));
		// The start page e is ignored here because the key and path continue from the previous
		// call.
		assertEquals("d->a", p.evaluate("u2", "2013-09-01 10:10:11", "a", "e"));
		assertEquals("e->c", p.evaluate("u3", "2013-09-01 10:10:12", "c", "e"));
		// an earlier key's last page is not kept, so the key starts over
		assertEquals("e->f", p.evaluate("u2", "2013-09-01 10:10:13", "f", "e"));
		// A null page is appended as the text null.
		assertEquals("e->f->null", p.evaluate("u2", "2013-09-01 10:10:14", null, "e"));
	}
}
