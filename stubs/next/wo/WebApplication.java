// Stand-in for the web framework's application: only what this shop and its host call.
package next.wo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

/**
	The web application. The host hands it each request of a visitor; it finds
	the page and session, calls the page's action and answers the next page.
 */
public class WebApplication {

	/** The running application*/
	private static WebApplication application;

	/** Context of the current, or else the last, request*/
	private Context context;

	/** Create the application, and record it as the running one*/
	public WebApplication () {
		application = this;
	}

	/** Returns the running application*/
	public static WebApplication application () {
		return application;
	}

	/** Returns the context of the current request*/
	public Context context () {
		return context;
	}

	/**
		Answer a request: a page name opens a new session, of the class Session,
		and its page; an action calls that method of the page in the page's
		session, and a null result answers the same page.
	 */
	public Response handleRequest (Request request) {
		Component page = request.page ();
		try {
			context = new Context (request,
				page == null ? (WebSession) Class.forName ("Session").getDeclaredConstructor ().newInstance () : page.session ());
			awake ();
			if (page == null)
				page = pageWithName (request.pageName ());
			else {
				page.awake ();
				Method action = page.getClass ().getMethod (request.action ());
				action.setAccessible (true);
				Object next = action.invoke (page);
				if (next != null) page = (Component) next;
			}
		} catch (InvocationTargetException e) {
			throw new IllegalStateException (e.getCause ());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException (e);
		}
		sleep ();
		return new Response (page);
	}

	/**
		Returns a new page of the class of that name, or else of the template
		Name.wo/Name.html, in the current context, after its awake.
	 */
	public Component pageWithName (String name) {
		Component page;
		try {
			Constructor<?> constructor = Class.forName (name).getDeclaredConstructor ();
			constructor.setAccessible (true);
			page = (Component) constructor.newInstance ();
		} catch (ClassNotFoundException e) {
			page = new Component ();
			page.template = template (name);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException ("cannot create page " + name, e);
		}
		page.awake ();
		return page;
	}

	/** Returns the HTML of the named template*/
	private static String template (String name) {
		try (InputStream in = WebApplication.class.getResourceAsStream ("/" + name + ".wo/" + name + ".html")) {
			if (in == null) throw new IllegalArgumentException ("no page named " + name);
			return new String (in.readAllBytes (), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	/** Called before each request is answered*/
	public void awake () {
	}

	/** Called after each request is answered*/
	public void sleep () {
	}

	/** End the program*/
	public void terminate () {
		System.exit (0);
	}
}
