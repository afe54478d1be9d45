// Stand-in for the web framework's session: only what this shop calls.
package next.wo;

import next.eo.EditingContext;
import next.util.Coder;
import next.util.NextObject;

/** A visitor's session. This stand-in keeps sessions for as long as the program runs.*/
public class WebSession extends NextObject {

	/** The session's editing context*/
	private final EditingContext defaultEditingContext = new EditingContext ();

	/** Create a session*/
	public WebSession () {
	}

	/** Read a session from the Coder*/
	public WebSession (Coder coder) {
	}

	/** Returns the default editing context*/
	public EditingContext defaultEditingContext () {
		return defaultEditingContext;
	}

	/** Sets the idle time-out in seconds, which this stand-in, keeping every session, does not apply*/
	public void setTimeOut (double seconds) {
	}

	/** Write the session to the Coder. A session keeps no state of its own to archive.*/
	public void encodeWithCoder (Coder coder) {
	}
}
