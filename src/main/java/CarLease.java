import next.util.ImmutableVector;
import next.util.MutableVector;

/**
 * Class for calculating a car lease.
 * CarLease values are hard-coded here. 
 */

public class CarLease {

	float capital;
	float downPayment;
	int term;

	/** Returns a Car Lease with the param values*/
	public CarLease (float c, Object d, String t) {
		capital = c; 
		// d must be a String that parses as a float; any other object or text throws.
		downPayment = new Float ((String) d).floatValue();
		setTerm (t);
	}

	/** Returns String representations of leaseterms*/
	public static ImmutableVector terms () {
		MutableVector t = new MutableVector ();
		t.addElement ("36 months at 7%");
		t.addElement ("48 months at 8%");
		t.addElement ("60 months at 9%");
		return t;
	}

	/** Handles selected lease term */
	public void setTerm (String t) {
		ImmutableVector terms = terms ();
		term = 0;

		for (int i = 0; i < terms.size(); i++) {
			if (t.equals (terms.elementAt (i))) {
				// Index 0, 1 and 2 give 36, 48 and 60 months, so the order in terms() must match
				// the rates in residualRate and serviceChargeFactor. A null t throws here.
				term = 12 * (3 + i);
				return;
			}
		}
		// An unknown term leaves term at 0, which makes depreciation and service charge 0.
		System.out.println ("didn't find term " + t);
	}
	
	private float netCapitalizedCost () {
		float ncc;
		ncc = capital-downPayment;

		// A down payment above capital gives 0, not a negative cost.
		if (ncc < 0)
			ncc = 0;

		return (ncc);
	}

	private float residualRate () {
		if (term == 0) 
			return 0;
		else if (term == 36) 
			return 0.64f;
		else if (term == 48) 
			return 0.52f;
		else if (term == 60) 
			return 0.4f;
		else 
			return 0.5f;
	}

	private float residualValue () {
		return capital * residualRate ();
	}

	private float monthlyDepreciation () {
		float mdep = 0;
		// The term check avoids dividing by zero when no term matched.
		if (term > 0) 
			mdep = (netCapitalizedCost () - residualValue()) / term;

		return mdep;
	}

	private float serviceChargeFactor () {
		if (term == 0) return 0;
		else if (term == 36) return 0.00455f;
		else if (term == 48) return 0.00505f;
		else if (term == 60) return 0.00555f;
		else return 0.00435f;
	}

	private float monthlyServiceCharge () {
		return (netCapitalizedCost() + residualValue()) * serviceChargeFactor();
	}

	/** Returns the monthly payment, rounded down*/
	public Number monthlyPayment () {
		// For capital 20000, down 2000 and 36 months: (18000-12800)/36 = 144.44 plus 30800*0.00455
		// = 140.14 gives 284.58, floored to 284.
		float payment = monthlyDepreciation() + monthlyServiceCharge();
		return new java.lang.Float (Math.floor (payment));		// round down to integer
	}

	/** Returns the total payment, rounded down*/
	public Number totalPayment () {
		// Uses the already floored monthly value, so 284 over 36 months gives 10224.
		return new java.lang.Float (Math.floor(monthlyPayment ().floatValue() * term));	// round down to integer
	}

	/** Returns the residual value, truncated to an integer*/
	public Number residual () {	
		// Uses the full capital, not capital minus the down payment. The int cast drops the
		// fraction.
		return new java.lang.Integer ((int)residualValue());
	}

	/** Return CarLease as a string*/
	public String toString () {
		return "down payment " + downPayment + " monthly payment " + monthlyPayment () + " for " + term + " months";
	}
}
