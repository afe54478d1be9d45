/*
 * Holds one buyer's car configuration (car, color, selected packages, down payment and lease term)
 * and derives costs and package pictures from it. Selected packages are kept only as IDs in
 * packagesIDs, and selectedPackages maps them back to the car's package objects.
 * setPackagesPicture rewrites every package's "picture" key as selected, disabled or unselected,
 * so each method that changes the selection calls it afterwards. setCar resets color, packages and
 * down payment, so decoding restores those values after calling it.
 */
import java.util.Enumeration;

import next.eo.DatabaseDataSource;
import next.util.Coder;
import next.util.Coding;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;

public class ShoppingCart implements Coding {
Car car;
Number colorID;
Number carID;
MutableVector packagesIDs;
/**
 * Stored as an Object, but financedAmount reads it as a decimal string; setCar starts it at "0".
 */
Object downPayment;
String leaseTerm;
String colorPicture;
DatabaseDataSource carSource = null;

/**
 * Collects the "optionID" of each entry in the package's "options" list, in list order.
 */
private ImmutableVector optionIDsForPackage (NextObject pack) {
	MutableVector result = new MutableVector ();
	Enumeration enumeration = ((ImmutableVector)pack.valueForKey ("options")).elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject opt = (NextObject)enumeration.nextElement ();
		result.addElement (opt.valueForKey ("optionID"));
	}
	return result;
}

public boolean isPackageSelected (NextObject pack) {
	return packagesIDs.contains (pack.valueForKey ("ID"));
}

public ImmutableVector selectedPackages () {
	MutableVector result = new MutableVector ();
	Enumeration enumeration = car.packages ().elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject pack = (NextObject)enumeration.nextElement ();
		if (isPackageSelected (pack)) {
			result.addElement (pack);
		}
	}
	return result;
}

/**
 * Concatenates the option IDs of every selected package, in package order.
 */
private ImmutableVector selectedOptionsIDs () {
	Enumeration enumeration = selectedPackages ().elements ();
	MutableVector result = new MutableVector ();
	while (enumeration.hasMoreElements ()) {
		NextObject pack = (NextObject)enumeration.nextElement ();
		result.addElements (optionIDsForPackage (pack));
	}
	return result;
}

/**
 * Returns true on the first candidate ID found among the selected options, and false for an empty
 * candidate list. Example: if the selected options are {3,5} and the candidate's are {5,8}, the
 * result is true at 5.
 */
private boolean areConflictingOptionsIDs (ImmutableVector packageOptionsIDs) {
	ImmutableVector selOptIDs = selectedOptionsIDs ();
	Enumeration enumeration = packageOptionsIDs.elements ();
	while (enumeration.hasMoreElements ()) {
		Object packageOptionID = enumeration.nextElement ();
		if (selOptIDs.contains (packageOptionID)) {
			return true;
		}
	}
	return false;
}

public void setPackagesPicture () {
	Enumeration enumeration = car.packages ().elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject pack = (NextObject)enumeration.nextElement ();
		// The selected test must come first, because a selected package's own options are among
		// the selected ones and would otherwise show it as disabled.
		if (isPackageSelected (pack)) {
			System.out.println ("use selected picture");
			pack.takeValueForKey (pack.valueForKey ("pictureSelected"), "picture");
		} else {
			// An unselected package is disabled when it shares any option with a selected package.
			if (areConflictingOptionsIDs (optionIDsForPackage (pack))) {
				System.out.println ("use disabled picture");
				pack.takeValueForKey (pack.valueForKey ("pictureDisabled"), "picture");
			} else {
				System.out.println ("use unselected picture");
				pack.takeValueForKey (pack.valueForKey ("pictureUnselected"), "picture");
			}
		}
	}
}

public ShoppingCart (Car car) {
	// The lease term defaults to the first entry of CarLease.terms(); setCar fills in the rest.
	leaseTerm = (String)CarLease.terms ().firstElement ();
	setCar (car);
}

/**
 * Decodes in the order encodeWithCoder writes: lease term, down payment, car, color, then
 * packages. Changing one order without the other misreads the archive.
 */
public ShoppingCart (Coder decoder) {
	leaseTerm = (String)decoder.decodeObject ();
	Object decodedDownPayment = decoder.decodeObject ();
	setCar ((Car)decoder.decodeObject ());
	/* setCar resets the down payment, color and packages, so restore the decoded ones afterwards */
	downPayment = decodedDownPayment;
	colorID = (Number)decoder.decodeObject ();
	// The color picture is not archived but looked up again from the decoded color; carColor
	// yields null if that ID is not among the car's colors.
	colorPicture = (String)carColor ().valueForKey ("colorPicture");
	packagesIDs = (MutableVector)decoder.decodeObject ();
	// Pictures depend on the restored package IDs, so they are refreshed last.
	setPackagesPicture ();
}

public void encodeWithCoder (Coder encoder) {
	System.out.println ("ShoppingCart: encoding leaseTerm");
	encoder.encodeObject (leaseTerm);
	System.out.println ("ShoppingCart: encoding downPayment");
	encoder.encodeObject (downPayment);
	System.out.println ("ShoppingCart: encoding car");
	encoder.encodeObject (car);
	System.out.println ("ShoppingCart: encoding colorID");
	encoder.encodeObject (colorID);
	System.out.println ("ShoppingCart: encoding packagesIDs");
	encoder.encodeObject (packagesIDs);
}

/* Car */

public void setCar (Car car) {
	this.car = car;
	carID = this.car.ID ();
	// The car's first listed color becomes the default.
	NextObject firstColor = (NextObject)this.car.colors ().firstElement ();
	colorID = (Number)firstColor.valueForKey ("colorID");
	colorPicture = (String)firstColor.valueForKey ("colorPicture");
	packagesIDs = new MutableVector ();
	downPayment = "0";
	setPackagesPicture ();
}

public Car car () {
	return car;
}

public Number carID () {
	return carID;
}

/* Color */

private void setColorID (Number ID) {
	colorID = ID;
}

public void setColorName (String colName) {
	Enumeration enumeration = car.colors ().elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject col = (NextObject)enumeration.nextElement ();
		// If no color has this name, the current color and picture are left unchanged.
		if (col.valueForKey ("name").equals (colName)) {
			setColorID ((Number)col.valueForKey ("colorID"));
			setColorPicture ((String)col.valueForKey ("colorPicture"));
			return;
		}
	}
}

private NextObject carColor () {
	Enumeration enumeration = car.colors ().elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject col = (NextObject)enumeration.nextElement ();
		if (col.valueForKey ("colorID").equals (colorID)) {
			return col;
		}
	}
	return null;
}

public String picture () {
	return (String)carColor ().valueForKey ("picture");
}

/*  Package */

public Number packagesCost () {
	int result = 0;
	Enumeration enumeration = selectedPackages ().elements ();
	while (enumeration.hasMoreElements ()) {
		NextObject pack = (NextObject)enumeration.nextElement ();
		result += ((Number)pack.valueForKey ("price")).intValue ();
	}
	// Prices are summed as ints; packages priced 1200 and 800 give 2000.
	return new Integer (result);
}

public Number totalCost () {
	return new Integer (car.basePrice ().intValue () + packagesCost ().intValue ());
}

/* Lease Contract */

public void setDownPayment (Object downPayment) {
	this.downPayment = downPayment;
}

public Object downPayment () {
	return this.downPayment;
}

public void setLeaseTerm (String months) {
	leaseTerm = months;
}

public String leaseTerm () {
	return leaseTerm;
}

public Number financedAmount () {
	// Example: a total of 25000 with a down payment of "5000" finances 20000.
	return new Integer (totalCost ().intValue () - (new Integer ((String)downPayment)).intValue ());
}

public String colorPicture () {
	return colorPicture;
}

public void setColorPicture (String picturePath) {
	colorPicture = picturePath;
}
public void removeSelectedPackage (NextObject pack) {
	packagesIDs.removeElement (pack.valueForKey ("ID"));
	// Refreshing lets packages that were disabled only by this one show as unselected again.
	setPackagesPicture ();
}
public Object validateValue (Object value, String key) {
	return value;
}
public void addSelectedPackage (NextObject pack) {
	// A package that conflicts with the selection is not added, and the call gives no sign of
	// this. A selected package that has options also fails this test, so its ID is not added
	// twice.
	if (!areConflictingOptionsIDs (optionIDsForPackage (pack))) {
		packagesIDs.addElement (pack.valueForKey ("ID"));
	}
	setPackagesPicture ();
}

}
