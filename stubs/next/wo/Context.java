// Stand-in for the web framework's request context: only what this shop calls.
package next.wo;

/** The request being answered and its session.*/
public class Context {

	/** The request*/
	private final Request request;

	/** The request's session*/
	private final WebSession session;

	/** Create the context of a request*/
	Context (Request request, WebSession session) {
		this.request = request;
		this.session = session;
	}

	/** Returns the request*/
	public Request request () {
		return request;
	}

	/** Returns the session*/
	public WebSession session () {
		return session;
	}
}
