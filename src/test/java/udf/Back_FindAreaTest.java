/*
 * Builds a six-line tab-separated IP library under target, loads it with readFile into both
 * Back_FindArea and CopyOfFindArea, and checks that lookups return the whole matching line. The
 * static START, END and AREA fields are class-wide, so they are set to null before each object is
 * built.
 */
package udf;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.hadoop.conf.Configuration;
import org.junit.Test;

public class Back_FindAreaTest {

	@Test
	public void readsTabSeparatedLibraryAndFindsRange() throws Exception {
		File lib = new File("target/back_iplib.txt");
		StringBuilder text = new StringBuilder();
		for (long i = 1; i <= 6; i++) {
			// Each line holds the start and end address, their numeric values and an area name;
			// for i = 2 these are 2<<24 = 33554432 and 33554432 + 255 = 33554687, as in the
			// expected string below.
			text.append(i + ".0.0.0\t" + i + ".0.0.255\t" + (i << 24) + "\t" + ((i << 24) + 255) + "\tarea" + i + "\n");
		}
		Files.write(lib.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
		String second = "2.0.0.0\t2.0.0.255\t33554432\t33554687\tarea2";
		String last = "6.0.0.0\t6.0.0.255\t100663296\t100663551\tarea6";
		Back_FindArea.START = null;
		Back_FindArea.END = null;
		Back_FindArea.AREA = null;
		// the constructor's fixed library is absent here, so the lists stay empty for readFile
		Back_FindArea b = new Back_FindArea();
		b.readFile(new Configuration(), lib.getAbsolutePath());
		assertEquals(second, b.getAreaByIp("2.0.0.5"));
		assertEquals(last, b.getAreaByIp("6.0.0.5"));
		assertEquals("else:iparea.example", b.getAreaByIp("2.0.1.0"));
		// CopyOfFindArea's local library is absent too
		CopyOfFindArea.START = null;
		CopyOfFindArea.END = null;
		CopyOfFindArea.AREA = null;
		CopyOfFindArea c = new CopyOfFindArea();
		c.readFile(new Configuration(), lib.getAbsolutePath());
		assertEquals(second, c.getAreaByIp("2.0.0.5"));
		assertEquals(last, c.getAreaByIp("6.0.0.5"));
	}
}
