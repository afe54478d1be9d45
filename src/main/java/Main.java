import next.eo.DataSource;
import next.eo.DatabaseDataSource;
import next.eo.EditingContext;
import next.eo.SortOrdering;
import next.util.Coder;
import next.util.Coding;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;
import next.wo.Component;
import next.wo.WebApplication;

/**
	Main page of the DodgeDemo application. This page allows the user to 
	specify the kind of Dodge vehicle (model, price, category, etc) they
	want to lease.
 */
public class Main extends Component implements Coding {
	
    // Instance Variables
	/** Models fetched from the database*/
    ImmutableVector	models;
    
    /** Selected models*/
	ImmutableVector selectedModels;

	/** current Model*/
	NextObject model;
	
	/** current Category*/
	NextObject category;

	/** <code>MutableVector</code> of <code>String</code> Prices*/
	MutableVector	prices;

	/** selected Prices*/
	ImmutableVector	selectedPrices;
	/**
	 * Read by priceFormat, e.g. 12000 gives "$ 12000".
	 */
	int		price;

	/** Categories fetched from the database*/
	ImmutableVector	categories;

	/** selected Categories*/
	ImmutableVector	selectedCategories;

	/** <code>MutableVector</code> of <code>String</code> Sortbys*/
	MutableVector	sortBys;
	
	/** selected Sortby*/
	String	sortBy;
	
	/** selected Sort Ordering*/
	String	selectedSortOrderingKey;


	// Build Prices
	/** Build up an array of hard coded values for the prices*/
	private void buildPrices () {
		prices = new MutableVector ();
		
		// Prices are kept as strings in ascending order, because DodgeQualifier parses the first
		// and last selected ones as Integer bounds.
		prices.addElement ("8000");
		prices.addElement ("10000");
		prices.addElement ("12000");
		prices.addElement ("14000");
		prices.addElement ("16000");
		prices.addElement ("18000");
		prices.addElement ("20000");
		prices.addElement ("25000");
		prices.addElement ("30000");
		prices.addElement ("50000");
		prices.addElement ("90000");

	}

	/** This page uses the following sortBy values.*/
	private void buildSortbys () {
		sortBys = new MutableVector ();
		// Each key must map to an attribute through attributeNameForKey: Price gives basePrice,
		// and the others are lowercased to type and model.
		sortBys.addElement ("Price");
		sortBys.addElement ("Type");
		sortBys.addElement ("Model");

	}

	// Constructors 
	/** Create a <code>Main</code> page initialized from data in the database.*/
	public Main () throws Exception {
		super ();
		DataSource modelsDS, categoriesDS;

		System.out.println ("initializing Main (page)");

		EditingContext context = session().defaultEditingContext ();
		if (context == null) throw new Exception ("didn't get edittingcontext!");
	
		buildPrices ();
		buildSortbys ();
	
		modelsDS = new DatabaseDataSource (context, "Model");
		models = modelsDS.fetchObjects ();
		
		categoriesDS = new DatabaseDataSource (context, "Type");
		categories = categoriesDS.fetchObjects ();
		
		// A null fetch result ends the whole application, not just this page.
		if (context == null ||
			models == null ||
			categories == null) {
			
			System.out.println ("didn't initialize from database");
			WebApplication.application ().terminate ();
		}
		
		System.out.println ("initialized Main (page) from database");
	}
	
	/** Create a main page initialized from the passed values	*/
	public Main (Coder coder) {
		super (coder);
		
		// The decode order must match encodeWithCoder. Prices and sort keys are rebuilt, not
		// decoded.
		models = (ImmutableVector) coder.decodeObject ();
		selectedModels = (ImmutableVector) coder.decodeObject ();
		categories = (ImmutableVector) coder.decodeObject ();
		selectedPrices = (ImmutableVector) coder.decodeObject ();
		selectedCategories = (ImmutableVector) coder.decodeObject ();
		selectedSortOrderingKey = (String) coder.decodeObject ();
		
		buildPrices ();
		buildSortbys ();
	}

	/** Write the <code>Main</code> page to a Coder	*/
	public void encodeWithCoder (Coder coder) {
		super.encodeWithCoder (coder);
	
		coder.encodeObject (models);
		coder.encodeObject (selectedModels);
		coder.encodeObject (categories);
		coder.encodeObject (selectedPrices);
		coder.encodeObject (selectedCategories);
		coder.encodeObject (selectedSortOrderingKey);
	}

	// Utilities
	/** Return the current price formatted as a <code>String</code>*/
	public String priceFormat () {
		return new StringBuffer ("$ ").append (price).toString();
	}

	/** Return the attribute name used for sorting by the given key*/
	private String attributeNameForKey (String k) {
		if (k.equals("Price")) return "basePrice";
		else return k.toLowerCase();
	}

	// Page Accessors
	/** Returns the selected cars page and the builded search parameters*/
	public Component displayCars() {
		MutableVector sortOrdering;
		
		SelectedCarsPage nextPage = Application.app().selectedCarsPage();
		// DodgeQualifier.qualifier reads the sizes of selectedModels and selectedCategories, so
		// both must be non-null when this runs.
		DodgeQualifier qualifier = new DodgeQualifier (selectedModels,
			selectedCategories, selectedPrices, prices);
			
		// With no sort chosen, cars are sorted by basePrice, ascending.
		if (selectedSortOrderingKey == null) 
			selectedSortOrderingKey = "Price";

		sortOrdering = new MutableVector ();
		sortOrdering.addElement (new SortOrdering (
			attributeNameForKey (selectedSortOrderingKey),SortOrdering.EO_COMPARE_ASCENDING));
		
		// The sort order and qualifier must be set before fetchSelectedCars, because the fetch
		// applies them.
		nextPage.setCarsSortOrder (sortOrdering);
		nextPage.setCarsQualifier (qualifier);
		nextPage.fetchSelectedCars();

		return nextPage;
	}

}
