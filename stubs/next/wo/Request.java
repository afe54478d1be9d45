// Stand-in for the web framework's request: what the host hands the application.
package next.wo;

/** A visitor's request: for a page by name, or for an action on a page.*/
public class Request {

	/** Name of the requested page*/
	private final String pageName;

	/** Page of the action, or null*/
	private final Component page;

	/** Name of the action, or null*/
	private final String action;

	/** Create a request for the named page*/
	public Request (String pageName) {
		this.pageName = pageName;
		page = null;
		action = null;
	}

	/** Create a request for the action on the page*/
	public Request (Component page, String action) {
		pageName = page.getClass ().getName ();
		this.page = page;
		this.action = action;
	}

	/** Returns the name of the requested page, or of the action's page*/
	public String pageName () {
		return pageName;
	}

	/** Returns the action's page, or null*/
	Component page () {
		return page;
	}

	/** Returns the action, or null*/
	String action () {
		return action;
	}
}
