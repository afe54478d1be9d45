import next.eo.CustomObject;
import next.util.ImmutableVector;

/**
 * Enterprise object, car retrieved from a database.
 */
public class Car extends CustomObject {

    // Instance Variables
	/** Car ID*/
	Number ID;

	/** Car Model ID*/	
	Number modelID;
	
	/** Car Type ID*/
	Number typeID;
	
	/** Car base price*/
	Number basePrice;

	/** Car Marketing Description*/
	String	marketingDescription;
	
	/** Car model*/
	String	model;
	
	/** Car name*/
	String	name;

	/** Car picture*/
	String	picture;
	
	/** Car type*/
	String	type;

	/** <code>ImmutableVector</code> holding car colors*/
	ImmutableVector	colors;

	/** <code>ImmutableVector</code> holding car options*/
	ImmutableVector 	options;
	
	/** <code>ImmutableVector</code> holding car packages*/
	ImmutableVector packages;

	/**
	 Return a <code>String</code> representation of the <code>Car</code>.
	 */
	public String toString () {
		// Every accessor calls willRead before reading its field; keep that order in any new
		// accessor.
		willRead();
		// colors is appended through its own toString, so the whole vector appears in the text.
		return "Car " + name + " " + model + " " + type + " " + colors; 
	}

	/** Returns car ID*/
	public Number ID() {
		willRead();
		return ID;
	}

	/** Returns car marketing description*/
	public String marketingDescription () {
		willRead();
		return marketingDescription;
	}

	/** Returns car model*/
	public String model () {
		willRead();
		return model;
	}

	/** Returns car model ID*/
	public Number modelID () {
		willRead();
		return modelID;
	}

	/** Returns car name*/
	public String name () {
		willRead();
		return name;
	}

	/** Returns car picture*/
	public String picture () {
		willRead();
		return picture;
	}

	/** Returns car price*/
	public Number basePrice () {
		willRead();
		return basePrice;
	}

	/** Returns car type*/
	public String type () {
		willRead();
		return type;
	}

	/** Returns car type ID*/
	public Number  typeID () {
		willRead();
		return typeID;
	}

	/** Returns colors*/
	public ImmutableVector colors () {
		willRead();
		return colors;
	}
	
	/** Returns options*/
	public ImmutableVector options () {
		willRead();
		return options;
	}
	
	/** Returns packages*/
	public ImmutableVector  packages () {
		willRead();
		return packages;
	}
}
