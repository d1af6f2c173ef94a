/*
 * Checks that ConfFile reads key-value lines from a temporary file. It also checks that parse of a
 * missing file returns false and leaves none of the earlier pairs.
 */
package gnox.filetypes.conf;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ConfFileTest {

	private static String write(String text) throws Exception {
		File file = File.createTempFile("gnox", ".conf");
		file.deleteOnExit();
		FileWriter w = new FileWriter(file);
		w.write(text);
		w.close();
		return file.getPath();
	}

	@Test
	public void readsPairsDropsCommentsLastDuplicateWins() throws Exception {
		// Traced: the comment line and the blank line give no pair, and "# Rest" is cut off with
		// the spaces trimmed. pfad splits at the first '=', flag without '=' gets "", and the
		// second name line overwrites the first.
		String path = write("# Kommentar\nname = gnox # Rest\npfad=a=b\nflag\n\nname = zweiter\n");
		ConfFile conf = new ConfFile(path);
		assertEquals("zweiter", conf.getValue("name"));
		assertEquals("a=b", conf.getValue("pfad"));
		assertEquals("", conf.getValue("flag"));
		assertNull(conf.getValue("fehlt"));
		assertNull(conf.getValue("# Kommentar"));
		// the file is closed after reading
		File file = new File(path).getCanonicalFile();
		// Lists this process's open descriptors under /proc, so this check runs only on Linux.
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(file, fd.getCanonicalFile());
	}

	@Test
	public void missingFileGivesFalseAndNoPairs() throws Exception {
		String path = write("name = gnox\n");
		ConfFile conf = new ConfFile(path);
		assertEquals("gnox", conf.getValue("name"));
		assertFalse(conf.parse(path + ".fehlt"));
		assertNull(conf.getValue("name"));
	}
}
