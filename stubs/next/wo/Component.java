// Stand-in for the web framework's page component: only what this shop calls.
package next.wo;

import next.util.Coder;
import next.util.NextObject;

/** A page, in the session of the context it was made in.*/
public class Component extends NextObject {

	/** The page's session*/
	private final WebSession session;

	/** HTML of a template-only page*/
	String template;

	/** Create a page in the current session*/
	public Component () {
		session = WebApplication.application ().context ().session ();
	}

	/** Read a page from the Coder, in the current session*/
	public Component (Coder coder) {
		this ();
	}

	/** Returns the session*/
	public WebSession session () {
		return session;
	}

	/** Called before an action of the page*/
	public void awake () {
	}

	/** Write the page to the Coder. A component keeps no state of its own to archive.*/
	public void encodeWithCoder (Coder coder) {
	}
}
