import next.eo.DatabaseDataSource;
import next.eo.Qualifier;
import next.util.Coder;
import next.util.Coding;
import next.util.ImmutableVector;
import next.wo.Component;
import next.wo.DisplayGroup;

/**
 * Selected Cars page for DodgeDemo application.
 * This page allows user to view the vehicles that satisfy the qualifier
 * specified by the <code>Main</code> page.
 */
public class SelectedCarsPage extends Component implements Coding {
	// Instance Variables
	/** Info Message*/
	String message;
	
	/** <code>ImmutableVector</code> of the selected cars*/
	ImmutableVector selectedCars;
	
	/** Current car*/
	Car car;
	
	/** <code>DisplayGroup</code>*/
	DisplayGroup carDisplayGroup;
	
	/** sort ordering of the displayed cars*/
	ImmutableVector  sortOrdering;

	/** <code>DodgeQualifier</code> object of the selected criteria*/	
	DodgeQualifier dodgeQualifier;

	/** Init the <code>SelectedCarsPage</code>*/
	public SelectedCarsPage () {
		// Both constructors build the display group first, because setCarsSortOrder and
		// setCarsQualifier write to it.
		buildDisplayGroup ();
	}
	
	/** Build the <code>DisplayGroup</code>*/
	private void buildDisplayGroup () {
		DatabaseDataSource src = new DatabaseDataSource (session().defaultEditingContext(), "Car");
		carDisplayGroup = new DisplayGroup ();
		carDisplayGroup.setDataSource (src);
		// No car is preselected after a fetch.
		carDisplayGroup.setSelectsFirstObjectAfterFetch (false);
	}

	/** Read the <code>SelectedCarsPage</code> from the Coder*/
	public SelectedCarsPage (Coder coder) {
		super (coder);
		buildDisplayGroup ();
		// Decodes sort order, then qualifier, matching encodeWithCoder. The setters reapply both
		// to the new display group.
		setCarsSortOrder ((ImmutableVector) coder.decodeObject ());
		setCarsQualifier ((DodgeQualifier) coder.decodeObject ());
	}

	/** Write the <code>SelectedCarsPage</code> to the Coder*/
	public void encodeWithCoder (Coder coder) {
		super.encodeWithCoder (coder);
		coder.encodeObject (sortOrdering);
		coder.encodeObject (dodgeQualifier);
	}

	// Qualifier
	/** Setter method for the <code>DodgeQualifier</code>*/
	public void setCarsQualifier (DodgeQualifier dq) {	
		dodgeQualifier = dq;
		// A null qualifier, or one that yields null, leaves the group's qualifier unchanged, which
		// is no filter on a fresh group.
		if (dodgeQualifier != null) {
			Qualifier qualifier = dodgeQualifier.qualifier ();
			if (qualifier != null) carDisplayGroup.setQualifier (qualifier);
		}
	}
	
	/** Setter method for the <code>CarsSortOrder</code>*/
	public void setCarsSortOrder (ImmutableVector  so) {
		sortOrdering = so;

		// A null or empty ordering leaves the group's ordering unchanged.
		if (sortOrdering != null && sortOrdering.isEmpty() == false)
			carDisplayGroup.setSortOrdering (sortOrdering);
	}
	
	/** Fetches the selected cars*/
	public void fetchSelectedCars () {
		// selectedCars and message are set only here, so wereCarsDisplayed must not run before the
		// first fetch.
		carDisplayGroup.fetch ();
		selectedCars = carDisplayGroup.displayedObjects();

		if (selectedCars.isEmpty()) {
			message = "Sorry. There are no vehicles in the database that satisify your selection criteria.  " +
			"Please try broadening your price range and type of vehicle selected.  Keep in mind that " +
			"some cars are only available in a 2 or 4 door configuration, not both.  You might also " +
			"want to be more flexible with your pricing constraints.  " +
			"If you do not make a selection in a particular column, the program will assume you wish to " +
			"search for all values of that category.";
		} else
			message = "Dodge offers the following vehicles that match your search criteria.  " +
			"Click on the image of a vehicle that interests you to review colors, packages and options.";
	}

	/** Returns true if any car got chosen*/
	public boolean wereCarsDisplayed () {
		// Throws NullPointerException if selectedCars has not been fetched yet.
		if (selectedCars.isEmpty()) return false;
		else return true;
	}

	// Actions
	/** Returns the car page for chosen car*/
	public CarPage selectCar() {
		CarPage nextPage = Application.app().carPage ();
		// The cart is created on the first selection, so the car page always has a cart after this
		// call.
		nextPage.setSelectedCar (car);
		return nextPage;
	}

}
