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
		String middle = "2.0.0.0\t2.0.0.255\t33554432\t33554687\tbeijing";
		Files.write(lib.toPath(), ("1.0.0.0\t1.0.0.255\t16777216\t16777471\tfuzhou\n" + middle
				+ "\n3.0.0.0\t3.0.0.255\t50331648\t50331903\tshanghai\n").getBytes(StandardCharsets.UTF_8));
		Back_FindArea.START = null;
		Back_FindArea.END = null;
		Back_FindArea.AREA = null;
		// the constructor's fixed library is absent here, so the lists stay empty for readFile
		Back_FindArea b = new Back_FindArea();
		b.readFile(new Configuration(), lib.getAbsolutePath());
		assertEquals(middle, b.getAreaByIp("2.0.0.5"));
		assertEquals("else:iparea.example", b.getAreaByIp("2.0.1.0"));
	}
}
