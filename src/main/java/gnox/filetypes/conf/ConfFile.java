package gnox.filetypes.conf;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

// class ConfFile
// this class reads generic configuration files
// from a file to key-value pairs.
public class ConfFile {

	Vector pairs;
	
	// initialize data vectors
	public ConfFile() {
		pairs = new Vector();
	}

	// initialize data vectors
	public ConfFile(String filename) {
		pairs = new Vector();
		parse(filename);
	}
	
	// parse file to dynamic string-list
	public boolean parse(String filename) {
		// Each call starts with an empty list, so a failed or repeated parse leaves no entries
		// from an earlier file.
		pairs = new Vector();
		File f = new File(filename);
		if (!f.exists() || !f.isFile()) return false;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(f));
		} catch (FileNotFoundException fnfe) {
			return false;
		}
		try {
			String line = reader.readLine();
			while (line != null) {
				// Everything from the first '#' on is dropped, so neither keys nor values can
				// contain '#'.
				int hashpos = line.indexOf('#');
				if (hashpos >= 0) line = line.substring(0, hashpos);
				line = line.trim();
				if (line.length() > 0) {
					// Only the first '=' splits the line; "a = b=c" gives key "a" and value "b=c".
					int eqpos = line.indexOf('=');
					ConfPair pair = null;
					if (eqpos < 0) {
						// A line without '=' still counts as a key, with the empty string as its
						// value.
						pair = new ConfPair(line, "");
					} else {
						String key = line.substring(0, eqpos).trim();
						String value = line.substring(eqpos + 1, line.length()).trim();
						pair = new ConfPair(key, value);
					}
					pairs.add(pair);
				}
				line = reader.readLine();
			}
		} catch (IOException ioe) {
			// Pairs read before the error stay in the list even though false is returned.
			return false;
		} finally {
			try { reader.close(); } catch (IOException ioe) { }
		}
		return true;
	}

	// get value of a variable
	// return NULL if not found
	public String getValue(String key) {
		int i;
		String res = null;
		for (i = 0; i < pairs.size(); i++) {
			ConfPair pair = (ConfPair)pairs.get(i);
			// There is no break, so with duplicate keys the last one in the file wins.
			if (pair.key.compareTo(key) == 0) res = pair.value;
		}
		return res;
	}
	
}
