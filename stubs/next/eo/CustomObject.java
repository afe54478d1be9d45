// Stand-in for the web framework's enterprise object: only what this shop calls.
package next.eo;

import next.util.NextObject;

/** An enterprise object, fetched from the database by its class's entity name.*/
public class CustomObject extends NextObject {

	/** Called before a value is read. Objects come whole from the database file, so there is nothing to fault in.*/
	public void willRead () {
	}
}
