// Stand-in for the web framework's display group: only what this shop calls.
package next.wo;

import java.util.Comparator;
import next.eo.DataSource;
import next.eo.Qualifier;
import next.eo.SortOrdering;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;

/** Shows the objects of a data source that its qualifier accepts, sorted.*/
public class DisplayGroup {

	/** Source of the objects*/
	private DataSource dataSource;

	/** Qualifier of the shown objects, or null for all*/
	private Qualifier qualifier;

	/** Sort orderings, applied in turn*/
	private ImmutableVector sortOrdering = new ImmutableVector ();

	/** Objects shown after the last fetch*/
	private ImmutableVector displayedObjects;

	/** Sets the data source*/
	public void setDataSource (DataSource source) {
		dataSource = source;
	}

	/** Sets whether a fetch selects the first object. This stand-in keeps no selection.*/
	public void setSelectsFirstObjectAfterFetch (boolean flag) {
	}

	/** Sets the qualifier*/
	public void setQualifier (Qualifier q) {
		qualifier = q;
	}

	/** Sets the sort orderings*/
	public void setSortOrdering (ImmutableVector orderings) {
		sortOrdering = orderings;
	}

	/** Fetch the qualified objects of the data source, sorted by the orderings in turn*/
	public void fetch () {
		MutableVector objects = new MutableVector ();
		for (Object object : dataSource.fetchObjects ())
			if (qualifier == null || qualifier.qualifies ((NextObject) object)) objects.addElement (object);
		Comparator<NextObject> order = (a, b) -> 0;
		for (Object ordering : sortOrdering) order = order.thenComparing ((SortOrdering) ordering);
		objects.sort (order);
		displayedObjects = objects;
	}

	/** Returns the objects shown after the last fetch*/
	public ImmutableVector displayedObjects () {
		return displayedObjects;
	}
}
