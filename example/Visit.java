/*
 * Plays one visitor's walk through the shop from the command line. It opens Main, lists its
 * models, types, prices and sort keys, fills in and submits the search form, picks the first car
 * found, changes its colour and clicks packages, then prints the lease before and after new terms
 * and the dealers page's HTML. Last, it archives the session and the search page and reads them
 * back. Every step goes through act, and each form value is set on the page before the action that
 * needs it is requested, as a submitted form would set it.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import next.util.Coder;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;
import next.wo.Component;
import next.wo.Request;

/**
	Example visit to the shop. It plays the host's part for one visitor: it sends
	each request through the Application, sets the values a form would set, and
	prints what each page shows.
 */
public class Visit {

	/** The shop*/
	static Application application = new Application ();

	/** Request the action on the page and return the page shown next*/
	static Component act (Component page, String action) {
		// The page of the response is the one to act on next; an action may answer the same page,
		// as computeLease does in ShopTest.
		return application.handleRequest (new Request (page, action)).page ();
	}

	/** Returns the records among all whose name is one of the names*/
	static MutableVector named (ImmutableVector all, String... names) {
		MutableVector records = new MutableVector ();
		for (Object record : all)
			if (Arrays.asList (names).contains (((NextObject) record).valueForKey ("name"))) records.addElement (record);
		return records;
	}

	/** Print the cart's picture, the pictures of its car's packages and its total cost*/
	static void printCart (ShoppingCart cart) {
		System.out.print ("Cart: picture " + cart.picture () + ", packages");
		// Each package is printed by its picture, which changes with the package's state (on, off
		// or disabled in ShopTest), so the line shows what the last click did.
		for (Object pkg : cart.car ().packages ())
			System.out.print (" " + ((NextObject) pkg).valueForKey ("picture"));
		System.out.println (", total cost " + cart.totalCost ());
	}

	/** Print the lease's monthly payment, total payment and residual*/
	static void printLease (CarLease lease) {
		System.out.println ("Lease: " + lease.monthlyPayment () + " a month, " + lease.totalPayment () + " in total, residual "
			+ lease.residual ());
	}

	public static void main (String[] args) throws Exception {
		// Only this first request names a page; every later request is an action on a page already
		// shown.
		Main main = (Main) application.handleRequest (new Request ("Main")).page ();
		List<Object> models = new ArrayList<> (), types = new ArrayList<> (), prices = new ArrayList<> ();
		for (Object model : main.models) models.add (((NextObject) model).valueForKey ("name"));
		for (Object type : main.categories) types.add (((NextObject) type).valueForKey ("name"));
		for (Object price : main.prices) {
			// Main's price list holds strings, so each one is parsed and set as Main's price so
			// that priceFormat formats that price; after the loop the last price stays set on
			// main.
			main.takeValueForKey (Integer.valueOf ((String) price), "price");
			prices.add (main.priceFormat ());
		}
		System.out.println ("Models: " + models + "\nTypes: " + types + "\nPrices: " + prices + "\nSort by: " + main.sortBys);

		// Selections are set the way the form would set them, before displayCars reads them.
		main.takeValueForKey (named (main.models, "Neon", "Stratus"), "selectedModels");
		// An empty type selection limits nothing; ShopTest's search with no models or types
		// returns all six cars.
		main.takeValueForKey (new MutableVector (), "selectedCategories");
		MutableVector selectedPrices = new MutableVector ();
		// Indexes 2 to 4 of the price list; the first and last of these act as inclusive bounds,
		// per ShopTest.
		selectedPrices.addAll (main.prices.subList (2, 5));
		main.takeValueForKey (selectedPrices, "selectedPrices");
		main.takeValueForKey ("Model", "selectedSortOrderingKey");
		SelectedCarsPage selected = (SelectedCarsPage) act (main, "displayCars");
		System.out.println (selected.message + "\nCars: " + selected.selectedCars);

		// firstElement throws NoSuchElementException if the search found no car, so the chosen
		// criteria must match at least one.
		selected.takeValueForKey (selected.selectedCars.firstElement (), "car");
		CarPage carPage = (CarPage) act (selected, "selectCar");
		// The cart is the session's and stays the same object across actions, so the later prints
		// see each change without looking it up again.
		ShoppingCart cart = carPage.shoppingCart;
		System.out.println ("Chosen: " + cart.car () + ", color picture " + cart.colorPicture () + ", picture " + cart.picture ());
		act (carPage, "selectColorBlack");
		System.out.println ("In black: color picture " + cart.colorPicture () + ", picture " + cart.picture ());
		// Clicks the first package, then the second, then the first again; printCart runs after
		// each click so every toggle can be seen.
		for (int i : new int[] {0, 1, 0}) {
			// pkg tells packageClick which package was clicked; elementAt throws if the car has
			// fewer than two packages.
			carPage.takeValueForKey (cart.car ().packages ().elementAt (i), "pkg");
			act (carPage, "packageClick");
			printCart (cart);
		}

		LeasingPage leasing = (LeasingPage) act (carPage, "leasingPage");
		printLease (leasing.lease);
		// Down payment and term are set on the cart as strings; a term not of the form "N months
		// at P%" gives a zero lease in ShopTest.
		cart.setDownPayment ("2000");
		cart.setLeaseTerm ("48 months at 8%");
		// The leasing page is answered again, so the same leasing.lease object is printed with the
		// new figures.
		act (leasing, "computeLease");
		printLease (leasing.lease);
		// handleRequest is called directly because the page's HTML (content) is wanted, not its
		// page object.
		System.out.println (application.handleRequest (new Request (carPage, "dealersPage")).content ());
		act (leasing, "reEnter");

		ByteArrayOutputStream archive = new ByteArrayOutputStream ();
		Coder coder = new Coder (archive);
		// Session and page go into one stream and must be decoded in the same order, session
		// first.
		coder.encodeObject (carPage.session ());
		coder.encodeObject (selected);
		Coder decoder = new Coder (new ByteArrayInputStream (archive.toByteArray ()));
		Session session = (Session) decoder.decodeObject ();
		SelectedCarsPage restored = (SelectedCarsPage) decoder.decodeObject ();
		// The read-back page's cars are fetched again before printing, the same step ShopTest
		// takes before comparing cars by ID.
		restored.fetchSelectedCars ();
		// The cart should show the car chosen above with "48 months at 8%" and 2000 down.
		System.out.println ("Restored cart: " + session.shoppingCart.car () + ", " + session.shoppingCart.leaseTerm ()
			+ ", " + session.shoppingCart.downPayment () + " down\nRestored cars: " + restored.selectedCars);
	}
}
