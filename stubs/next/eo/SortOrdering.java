// Stand-in for the web framework's sort ordering: only what this shop calls.
package next.eo;

import java.io.Serializable;
import java.util.Comparator;
import next.util.NextObject;

/** Orders objects by their values for a key.*/
public class SortOrdering implements Comparator<NextObject>, Serializable {

	/** Selector for ascending order, the sign of the comparison*/
	public static final int EO_COMPARE_ASCENDING = 1;

	/** Compared key*/
	private final String key;

	/** Sign of the order*/
	private final int selector;

	/** Create an ordering by the key*/
	public SortOrdering (String key, int selector) {
		this.key = key;
		this.selector = selector;
	}

	/** Compares the objects' values for the key*/
	public int compare (NextObject a, NextObject b) {
		return selector * ((Comparable) a.valueForKey (key)).compareTo (b.valueForKey (key));
	}
}
