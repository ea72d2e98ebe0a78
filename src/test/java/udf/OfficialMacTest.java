/*
 * Checks that OfficialMac returns "1" for a listed id with the nativeapp flag and "0" when the
 * flag differs or the id is not listed.
 */
package udf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class OfficialMacTest {

	@Test
	public void listedIdOnNativeappIsOfficial() {
		assertEquals("1", new OfficialMac().evaluate("nativeapp", "0f607264fc6318a92b9e13c65db7cd3c"));
	}

	@Test
	public void otherFlagOrUnlistedIdIsNot() {
		OfficialMac m = new OfficialMac();
		assertEquals("0", m.evaluate("web", "0f607264fc6318a92b9e13c65db7cd3c"));
		assertEquals("0", m.evaluate("nativeapp", "abc"));
	}
}
