import next.eo.AndQualifier;
import next.eo.OrQualifier;
import next.eo.Qualifier;
import next.util.Coder;
import next.util.Coding;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;

/**
 * Qualify property from the user search interface.
 * This class uses the search properties to construct a Qualifier.
 */
public class DodgeQualifier implements Coding {

    // Instance Variables
    /** Selected model <code>Enterprise Objects</code>*/
    ImmutableVector 	models;
    
    /** Selected category <code>Enterprise Objects</code>*/
	ImmutableVector categories;
	
    /** Selected prices*/
    ImmutableVector 	selectedPrices;
    
    /** All prices*/
    ImmutableVector 	allPrices;
	
	/** Dodge Qualifier Constructor*/
	public DodgeQualifier (ImmutableVector m, ImmutableVector c, ImmutableVector sp, ImmutableVector p) {
		models = m;
		categories = c;
		selectedPrices = sp;
		allPrices = p;
	}
	
	/** Init the DodgeQualifier from a Coder*/
	public DodgeQualifier (Coder coder) {
		// The decode order must match the order in encodeWithCoder.
		models = (ImmutableVector) coder.decodeObject ();
		categories = (ImmutableVector) coder.decodeObject ();
		selectedPrices = (ImmutableVector) coder.decodeObject ();
		allPrices = (ImmutableVector) coder.decodeObject ();
	}

	/** Write the DodgeQualifier to a Coder*/
	public void encodeWithCoder (Coder coder) {
		coder.encodeObject (models);
		coder.encodeObject (categories);
		coder.encodeObject (selectedPrices);
		coder.encodeObject (allPrices);
	}
	
	/** Returns the user Qualifier*/
	public Qualifier qualifier () {
		MutableVector mq;
		mq = new MutableVector ();
		MutableVector value,a;
		value = new MutableVector ();
		a = new MutableVector ();

		// check models
		for (int i=0; i<models.size(); i++) {
			// a holds the one argument for each qualifier and is emptied before the next ID.
			a.addElement (((NextObject) models.elementAt(i)).valueForKey ("ID"));
			mq.addElement (new Qualifier ("modelID = %@", a));
			a.removeAllElements ();	// clear values
		}
		int size = mq.size();
		// A single qualifier is used as is and several are ORed. With none, this column adds no
		// condition, so all its values match.
		if (size == 1) {
			value.addElement (mq.firstElement ());
		}
		else if (size > 1) {
			value.addElement (new OrQualifier (mq));
		}

		mq.removeAllElements ();		// clear old values

		// check categories
		for (int i=0; i<categories.size(); i++) {
			a.addElement (((NextObject) categories.elementAt(i)).valueForKey ("ID"));
			mq.addElement (new Qualifier ("typeID = %@", a));
			a.removeAllElements ();	// clear values
		}
		size = mq.size();

		if (size == 1) {
			value.addElement (mq.firstElement ());
		}
		else if (size > 1) {
			value.addElement (new OrQualifier (mq));
		}

		mq.removeAllElements ();		// clear old values
		
		// check prices
		if (selectedPrices != null && selectedPrices.size() != 0) {
			Qualifier q1, q2;
			// Only the first and last selected prices are used, as bounds, so the selection must
			// run from low to high. Selecting 10000, 12000 and 16000 gives 10000 <= basePrice <=
			// 16000. The strings must parse as integers.
			Integer low = new Integer ((String) selectedPrices.firstElement ());
			Integer high = new Integer ((String) selectedPrices.lastElement ());
			a.addElement (low);
			q1 = new Qualifier ("basePrice >= %@", a);
			a.removeAllElements (); // clear last values
	
			a.addElement (high);
			q2 = new Qualifier ("basePrice <= %@", a);
			a.removeAllElements ();	// clear values

			a.addElement (q1);
			a.addElement (q2);
			value.addElement (new AndQualifier (a));
			a.removeAllElements ();	// clear values 
		}
		
		// The model, category and price conditions are ANDed. Null means nothing was selected, and
		// setCarsQualifier then leaves the group unfiltered.
		if (value.size() != 0) return new AndQualifier (value);
		else return null;
	}
}
