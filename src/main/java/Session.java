import next.util.Coder;
import next.util.Coding;
import next.wo.WebSession;

/**
	Session subclass. This object represents the session object for this 
	DodgeDemo application. It is responsible for holding values for the 
	user session.
*/
public class Session extends WebSession implements Coding {

	// Instance Variables

	/**
		Holds the ShoppingCart used for the users purchase of a Dodge vehicle.
 	*/
	ShoppingCart shoppingCart;


	// Constructor

	/** Adjust the timeout period. */
	public Session () {
		super ();
		// Only new sessions get the 120.0 timeout. The decoding constructor does not call
		// setTimeOut.
		setTimeOut (120.0);
	}

	/** Init a Session from a Coder*/
	public Session (Coder coder) {
		super (coder);
		// The cart is decoded after the superclass state, matching the order in encodeWithCoder.
		shoppingCart = (ShoppingCart) coder.decodeObject ();
	}

	/** Write a Session to Coder*/
	public void encodeWithCoder (Coder coder) {
		super.encodeWithCoder (coder);
		coder.encodeObject (shoppingCart);
	}

	// Developer Helpers 

	/** Return a <code>String</code> representation of the session*/
	public String toString () {
		return "Session: shoppingCart = " + shoppingCart;
	}
}
