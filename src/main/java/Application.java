import next.wo.Component;
import next.wo.Request;
import next.wo.Response;
import next.wo.WebApplication;

/**
	Application subclass. This class represents the WebApplication subclass for 
	this DodgeDemo application, and allows you to override inherited methods that 
	are executed at specific times during the lifetime of the application.
	
	<p>
	
	In this class, we ensure that garbage collection is
	consistently forced/run.
**/
public class Application extends WebApplication {

	// Instance Variables

	/**
		Holds the disclaimer footer that appears on all pages.
	 	*/
	String disclaimer;
	
	/** Count of requests handled by handleRequest */
	public int requestsCount;


	// Class Variable

	/**
		Reference to the one DodgeDemo application. This is a singleton object
		so we can keep track of it.
	 	*/
	private static Application theDodgeDemo;

	/** Count of requests served, incremented in awake */
	protected int numRequests;

	
	// Constructor

	/**
	 	No arg constructor.
	 	*/
	public Application () {
		// Each construction overwrites the static reference, so app() returns the most recently
		// created Application and null before any exists.
		theDodgeDemo = this;
	}


	// Utilities

	/**
	 	Return the Application instance variable.
	 	*/
	public static Application app () {
		return theDodgeDemo;
	}


	// Page Accessors
	
	/**
		Return the SelectedCarsPage
	 	*/
	public SelectedCarsPage selectedCarsPage () {
		return (SelectedCarsPage) pageWithName ("SelectedCarsPage");
	}
	
	/**
		Return the LeasingPage
	 	*/
	public LeasingPage leasingPage () {
		return (LeasingPage) pageWithName ("LeasingPage");
	}
	
	/**
		Return the CarPage
	 	*/
	public CarPage carPage () {
		return (CarPage) pageWithName ("CarPage");
	}

	/**
		Return the Main Page.
	 	*/
	public Main mainPage () {
		return (Main) pageWithName ("Main");
	}

	/**
		Return the Dealers Map Page. 
	 	*/
	public Component dealersPage () {
		return pageWithName ("Dealers");
	}
	

	// WebApplication Methods
	
	/**
		Force a garbage collection every tenth served request.
		*/	
	public void sleep () {
		// numRequests is raised only in awake, so this collects after requests 10, 20, 30 and so
		// on, and also while the count is still 0.
		if ( (numRequests % 10) == 0 ) {
			System.out.println ("Forcing garbage collection...\n");
			System.gc();
			System.runFinalization();
		}
	}	


	/**
		Count the request and log its number and the requested page
		in the standard output.
	 	*/
	public void awake () {
		numRequests++;
		System.out.println ("Serving Request #" + numRequests + " for page: " + context ().request().pageName() + "\n");
	}


	/**
		Create a response to the specified request and force a full
		garbage collection every tenth request.
	 	*/
	public Response handleRequest(Request request) {
		// The response is built before the request is counted, so a forced collection runs after
		// the page is generated but before it is returned.
		Response response = super.handleRequest(request);
		requestsCount++;
		// This counter is separate from numRequests, so on some requests both this collection and
		// the one in sleep run.
		if (requestsCount % 10 == 0) {
			FullGarbageCollection();
		}
		return response;
	}

	/**
		Perform a full garbage collection
	 	*/
	public static void FullGarbageCollection () {
		long lastFree, free;
		Runtime rt = Runtime.getRuntime();
		
		System.out.println("Forcing full garbage collection...");
		lastFree = rt.freeMemory();
		System.out.println("Free : " + lastFree);
	
		// collect until no more memory gets freed
		do {
			free = lastFree;
			rt.gc();
			lastFree = rt.freeMemory();
		} while (lastFree > free);
		
		rt.runFinalization();
		System.out.println("Free : " + lastFree);
		System.out.println("...done");
	}
}
