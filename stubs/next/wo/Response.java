// Stand-in for the web framework's response: what the host reads of an answer.
package next.wo;

/** The answer to a request: the page to show.*/
public class Response {

	/** The answered page*/
	private final Component page;

	/** Create the response showing the page*/
	Response (Component page) {
		this.page = page;
	}

	/** Returns the page*/
	public Component page () {
		return page;
	}

	/** Returns the HTML of a template-only page, or null*/
	public String content () {
		return page.template;
	}
}
