import next.util.ImmutableVector;
import next.wo.Component;

/**
	Leasing page of the DodgeDemo application. On this page, users are 
	presented with the lease computed for their shopping cart.
 */
class LeasingPage extends Component {
	
	// Instance Variables
	/** Current CarLease reference*/
	CarLease lease;
	
	/** Current term of the lease*/
	String term;

	/** Lease Leasing Page constructor*/
	public LeasingPage () {computeLease ();}
	
	/** Set the <code>CarLease</code> Terms*/
	ImmutableVector terms = CarLease.terms ();

	// Helper Variables 
	/** Current ShoppingCart reference*/
	ShoppingCart shoppingCart = (ShoppingCart)session().valueForKey ("shoppingCart");

	/** Compute <code>CarLease</code> with current values*/
	public LeasingPage computeLease () {
		// Field initializers run before the constructor body, so shoppingCart is already read from
		// the session here. Without a cart in the session this throws NullPointerException.
		lease = new CarLease (shoppingCart.totalCost ().floatValue(), shoppingCart.downPayment(), shoppingCart.leaseTerm());
		// Returns this, so it can serve as an action that recomputes the lease and redisplays the
		// page.
		return this;
	}

	// Page Accessors

	/** Returns the Car page*/
	public Component carPage () {
		return Application.app().carPage();
	}

	/** Returns the <code>Main</code> page*/	
	public Component reEnter () {
		return Application.app().mainPage();
	}
}
