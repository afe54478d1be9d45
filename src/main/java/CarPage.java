import next.util.NextObject;
import next.wo.Component;

/**
	The Car page for DodgeDemo. This page allows the user to view a particular
	car they have selected. In addition, it also allows them to build up their
	shopping cart with selected color and packages, and allows them to proceed
	to leasing.
	<br><br>
	<b>Car Page - Main Page Features</b>
	<ul>
		<li>Allow users to select various colors and packages for the car.</li>
		<li>Allow users to proceed to the leasing page.</li>
		<li>Allow users to go to the dealers page.</li>
		<li>Allow users to go back to the main page.</li>
	</ul>
*/
public class CarPage extends Component {
	
	// Instance Variables
	/** Current ShoppingCart reference*/
	ShoppingCart shoppingCart;
	
	// Helper Variables
	/** Current package*/
	NextObject pkg;
	
	/** Fetch the shopping cart from the session.*/
	public void awake () {
		// The cart is read from the session on every awake, so one stored by setSelectedCar is
		// seen on later requests. It is null until a car has been selected.
		shoppingCart = (ShoppingCart)session().valueForKey ("shoppingCart");
	}

	/** Create a cart with selected car, or set the car of the existing cart*/
	public void setSelectedCar( Car car) {
		// The first selection creates the cart and stores it under the key awake reads. Later
		// selections reuse the existing cart and only change its car.
		if (shoppingCart == null) {
			shoppingCart = new ShoppingCart (car);
			session().takeValueForKey (shoppingCart, "shoppingCart");
			return;
		}

		shoppingCart.setCar (car);
	}

	/** Set the color name of the <code>ShoppingCart</code>*/
	private void setColor (String cn) {
		// All cart actions assume shoppingCart is non-null. The packages picture is refreshed
		// after the color name changes.
		shoppingCart.setColorName (cn);
		shoppingCart.setPackagesPicture ();
	}

	// Actions
	/** Sets ShoppingCart to <code>Aqua</code>*/
	public Object selectColorAqua () {setColor("Aqua"); return null;}

	/** Sets ShoppingCart to <code>Black</code>*/
	public Object selectColorBlack () {setColor ("Black"); return null;}
	
	/** Sets ShoppingCart to <code>Blue</code>*/
	public Object selectColorBlue () {setColor ("Blue"); return null;}
	
	/** Sets ShoppingCart to <code>Iris</code>*/
	public Object selectColorIris () {setColor ("Iris"); return null;}
	
	/** Sets ShoppingCart to <code>Nitro</code>*/
	public Object selectColorNitro () {setColor ("Nitro"); return null;}
	
	/** Sets ShoppingCart to <code>Red</code>*/
	public Object selectColorRed () {setColor ("Red"); return null;}
	
	/** Sets ShoppingCart to <code>White</code>*/
	public Object selectColorWhite () {setColor ("White"); return null;}

	/** <code>ShoppingCart</code> add or remove method*/
	public Object packageClick () {
		// A click on a selected package removes it, otherwise it is added.
		if (shoppingCart.isPackageSelected (pkg))
			shoppingCart.removeSelectedPackage (pkg);
		else
			shoppingCart.addSelectedPackage (pkg);

		return null;
	}

	/** Checks whether there is a color picture for the car of the <code>ShoppingCart</code>*/
	public boolean isThereColorPicture () {
		// Only the Neon model reports no color picture. A cart without a car or model counts as
		// having one.
		String t = null;
		Car c = shoppingCart.car();
		if (c != null) t = c.model ();
		if (t != null) {
			if (t.equals ("Neon")) 
				return false; 
			else 
				return true;
		}
		else
			return true;
	}

	/** Set the <code>ShoppingCart</code>*/
	public void setShoppingCart (ShoppingCart c) {
		shoppingCart = c;
		// c must be non-null, because its packages picture is set at once.
		shoppingCart.setPackagesPicture();
	}

	/** Returns the main page*/
	public Component mainPage () {
		return Application.app().mainPage();
	}

	/** Returns the leasing page*/
	public Component leasingPage () {
		return Application.app().leasingPage();
	}

	/** Returns the car page*/
	public Component carPage () {
		return Application.app().carPage();
	}

	/** Returns the dealers page*/
	public Component dealersPage () {
		return Application.app().dealersPage();
	}
	
}
