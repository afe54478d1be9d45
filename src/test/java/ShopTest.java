/*
 * Tests the shop end to end through the Application. Each test gets a new Application and the Main
 * page of its first request, sets form values on pages by key, requests actions, and checks the
 * pages, the session's cart, lease figures, log output and archiving. search fills in and submits
 * Main's form. choose runs an empty search and picks a car from it by name, so every car test
 * relies on an empty search listing all cars. JUnit makes a new instance for each test, so no test
 * sees another's session or request count.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import next.util.Coder;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;
import next.wo.Component;
import next.wo.Request;
import org.junit.Test;

/** The shop's jobs, each sent through the Application as the host sends a visitor's requests.*/
public class ShopTest {

	/**
	 * No names selected, which the search treats as no restriction on models or types.
	 */
	private static final String[] NONE = {};

	private final Application application = new Application ();

	/** The Main page of a new visitor, answered to request #1*/
	private final Main main = (Main) application.handleRequest (new Request ("Main")).page ();

	private Component act (Component page, String action) {
		return application.handleRequest (new Request (page, action)).page ();
	}

	/**
	 * Gives each record's value for the key in vector order, so that names, pictures or IDs can be
	 * compared with an expected list.
	 */
	private static List<Object> values (ImmutableVector records, String key) {
		List<Object> values = new ArrayList<> ();
		for (Object record : records) values.add (((NextObject) record).valueForKey (key));
		return values;
	}

	/**
	 * Keeps the order of records, not of names, so {"Stratus", "Neon"} picks Neon before Stratus
	 * when models are in that order.
	 */
	private static MutableVector named (ImmutableVector records, String... names) {
		MutableVector picked = new MutableVector ();
		for (Object record : records)
			if (Arrays.asList (names).contains (((NextObject) record).valueForKey ("name"))) picked.addElement (record);
		return picked;
	}

	/** Submit Main's form with the models and types of those names, the prices and the sort key*/
	private SelectedCarsPage search (String sortKey, String[] models, String[] types, String... prices) {
		MutableVector selectedPrices = new MutableVector ();
		Collections.addAll (selectedPrices, prices);
		main.takeValueForKey (named (main.models, models), "selectedModels");
		main.takeValueForKey (named (main.categories, types), "selectedCategories");
		main.takeValueForKey (selectedPrices, "selectedPrices");
		main.takeValueForKey (sortKey, "selectedSortOrderingKey");
		return (SelectedCarsPage) act (main, "displayCars");
	}

	/** Choose the car of that name among all cars*/
	private CarPage choose (String name) {
		// No sort key and nothing selected, so every car is listed; firstElement throws
		// NoSuchElementException if no car has the name.
		SelectedCarsPage cars = search (null, NONE, NONE);
		cars.takeValueForKey (named (cars.selectedCars, name).firstElement (), "car");
		return (CarPage) act (cars, "selectCar");
	}

	@Test
	public void searchAnswersTheMatchingCarsInOrder () {
		assertEquals (Arrays.asList ("Neon", "Avenger", "Stratus", "Viper"), values (main.models, "name"));
		assertEquals (Arrays.asList ("2 Door", "4 Door"), values (main.categories, "name"));
		// Models are ORed, and the first and last prices are inclusive bounds: Sport costs 12000, SE 16000.
		SelectedCarsPage page = search ("Model", new String[] {"Stratus", "Neon"}, NONE, "12000", "14000", "16000");
		assertEquals (Arrays.asList ("Sport", "SE"), values (page.selectedCars, "name"));
		assertTrue (page.message.contains ("vehicles that match your search criteria"));
		assertTrue (page.wereCarsDisplayed ());
	}

	@Test
	public void searchRules () {
		// Models are ORed, but a type is ANDed with them: Neon or Stratus, limited to 2 Door,
		// leaves only Sport.
		assertEquals (Arrays.asList ("Sport"),
			values (search (null, new String[] {"Neon", "Stratus"}, new String[] {"2 Door"}).selectedCars, "name"));
		// No Viper costs between 8000 and 10000, so the page says sorry and shows no cars.
		SelectedCarsPage none = search (null, new String[] {"Viper"}, NONE, "8000", "10000");
		assertTrue (none.message.startsWith ("Sorry."));
		assertFalse (none.wereCarsDisplayed ());
		// With nothing selected and no sort key, all six cars come back in this order.
		assertEquals (Arrays.asList ("Highline", "Sport", "Coupe", "SE", "ES", "RT/10"),
			values (search (null, NONE, NONE).selectedCars, "name"));
	}

	@Test
	public void choosingCarsAndColours () {
		CarPage page = choose ("Sport");
		ShoppingCart cart = ((Session) page.session ()).shoppingCart;
		assertEquals ("Sport", cart.car ().name ());
		// No colour picture before a colour is chosen.
		assertFalse (page.isThereColorPicture ());
		act (page, "selectColorBlack");
		act (page, "selectColorIris");
		// After Black and then Iris the cart still shows black, so the Iris request does not
		// replace Black for Sport.
		assertEquals ("black.gif", cart.colorPicture ());
		assertEquals ("sport_black.jpg", cart.picture ());

		CarPage other = choose ("SE");
		// Both choices come from pages of main's session, so the second choice puts SE into the
		// same cart, replacing Sport.
		assertSame (cart, ((Session) other.session ()).shoppingCart);
		assertEquals ("SE", cart.car ().name ());
		// SE's page reports a colour picture, unlike Sport's page before any colour was picked.
		assertTrue (other.isThereColorPicture ());
	}

	@Test
	public void packagesSharingAnOptionExcludeEachOther () {
		CarPage page = choose ("Sport");
		ShoppingCart cart = page.shoppingCart;
		NextObject first = (NextObject) cart.car ().packages ().elementAt (0);
		NextObject second = (NextObject) cart.car ().packages ().elementAt (1);
		for (NextObject pkg : new NextObject[] {first, second}) {
			page.takeValueForKey (pkg, "pkg");
			act (page, "packageClick");
		}
		// The second package shares an option with the first, so its click is refused while the
		// first is selected: it stays off and its picture shows it disabled.
		assertTrue (cart.isPackageSelected (first));
		assertFalse (cart.isPackageSelected (second));
		assertEquals ("package21_on.gif", first.valueForKey ("picture"));
		assertEquals ("package22_off_disabled.gif", second.valueForKey ("picture"));

		for (NextObject pkg : new NextObject[] {first, second}) {
			page.takeValueForKey (pkg, "pkg");
			act (page, "packageClick");
		}
		// Clicking the first again deselects it, and the second can then be selected.
		assertFalse (cart.isPackageSelected (first));
		assertTrue (cart.isPackageSelected (second));
		// Sport costs 12000, so the second package adds 1000; with 3000 down, 13000 - 3000 leaves
		// 10000 financed.
		assertEquals (13000, cart.totalCost ());
		cart.setDownPayment ("3000");
		assertEquals (10000, cart.financedAmount ());
	}

	@Test
	public void leasingPageComputesTheCartsLease () {
		CarPage page = choose ("Sport");
		LeasingPage leasing = (LeasingPage) act (page, "leasingPage");
		// 209 a month with the cart's starting terms; 2000 down over 48 months at 8% brings it to
		// 160.
		assertEquals (209f, leasing.lease.monthlyPayment ());
		page.shoppingCart.setDownPayment ("2000");
		page.shoppingCart.setLeaseTerm ("48 months at 8%");
		assertSame (leasing, act (leasing, "computeLease"));
		assertEquals (160f, leasing.lease.monthlyPayment ());
	}

	@Test
	public void carLeaseFigures () {
		// 20000 less 2000 down over 36 months at 7% gives 284 a month and 284 * 36 = 10224 in
		// total.
		CarLease lease = new CarLease (20000, "2000", "36 months at 7%");
		assertEquals (284f, lease.monthlyPayment ());
		assertEquals (10224f, lease.totalPayment ());
		assertEquals (12800, lease.residual ());
		// A term without a rate gives a zero payment and residual rather than an error.
		CarLease unknownTerm = new CarLease (20000, "2000", "12 months");
		assertEquals (0f, unknownTerm.monthlyPayment ());
		assertEquals (0, unknownTerm.residual ());
		// A down payment above the price gives the same payment as one equal to it.
		assertEquals (new CarLease (20000, "20000", "36 months at 7%").monthlyPayment (),
			new CarLease (20000, "25000", "36 months at 7%").monthlyPayment ());
	}

	@Test
	public void dealersPageShowsItsTemplate () {
		String html = application.handleRequest (new Request (choose ("Sport"), "dealersPage")).content ();
		assertTrue (html.contains ("<title>Dealers</title>"));
	}

	@Test
	public void everyTenthRequestForcesFullGarbageCollection () {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream ();
		// Autoflush is on so that log holds each line as soon as it is printed; finally restores
		// System.out even when an assertion fails.
		System.setOut (new PrintStream (log, true));
		try {
			for (int i = 2; i < 10; i++) application.handleRequest (new Request ("Dealers"));
			assertTrue (log.toString ().contains ("Serving Request #9 for page: Dealers"));
			assertFalse (log.toString ().contains ("Forcing full garbage collection"));
			application.handleRequest (new Request ("Dealers"));
			assertTrue (log.toString ().contains ("Forcing full garbage collection..."));
		} finally {
			System.setOut (out);
		}
	}

	@Test
	public void archivedPagesAndSessionReadBack () {
		// The cart is filled in first, and the search then runs in the same session, so the
		// archived session carries both.
		ShoppingCart cart = choose ("Sport").shoppingCart;
		cart.setDownPayment ("2000");
		cart.setLeaseTerm ("60 months at 9%");
		cart.setColorName ("Black");
		cart.addSelectedPackage ((NextObject) cart.car ().packages ().firstElement ());
		SelectedCarsPage cars = search ("Model", new String[] {"Stratus", "Neon"}, NONE, "12000", "16000");
		ByteArrayOutputStream archive = new ByteArrayOutputStream ();
		Coder coder = new Coder (archive);
		// Session, Main and the search page are read back below in this same order.
		coder.encodeObject (cars.session ());
		coder.encodeObject (main);
		coder.encodeObject (cars);

		Coder decoder = new Coder (new ByteArrayInputStream (archive.toByteArray ()));
		ShoppingCart restoredCart = ((Session) decoder.decodeObject ()).shoppingCart;
		assertEquals ("Sport", restoredCart.car ().name ());
		assertEquals ("60 months at 9%", restoredCart.leaseTerm ());
		assertEquals ("2000", restoredCart.downPayment ());
		// The picture follows from the colour name Black set above.
		assertEquals ("sport_black.jpg", restoredCart.picture ());
		assertEquals (Arrays.asList ("package21_on.gif"), values (restoredCart.selectedPackages (), "picture"));
		Main restoredMain = (Main) decoder.decodeObject ();
		assertEquals (values (main.models, "name"), values (restoredMain.models, "name"));
		assertEquals (main.selectedPrices, restoredMain.selectedPrices);
		assertEquals ("Model", restoredMain.selectedSortOrderingKey);
		SelectedCarsPage restoredCars = (SelectedCarsPage) decoder.decodeObject ();
		// The read-back page is fetched again, and its cars are compared by ID because the records
		// are new objects.
		restoredCars.fetchSelectedCars ();
		assertEquals (values (cars.selectedCars, "ID"), values (restoredCars.selectedCars, "ID"));
	}
}
