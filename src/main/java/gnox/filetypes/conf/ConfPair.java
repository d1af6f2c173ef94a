package gnox.filetypes.conf;

// class ConfPair
// one key-value pair of a configuration file
public class ConfPair {

	public String key;
	
	public String value;
	
	public ConfPair(String key, String value) {
		this.key = key;
		this.value = value;
	}
	
}
