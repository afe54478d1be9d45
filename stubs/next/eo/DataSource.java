// Stand-in for the web framework's data source: only what this shop calls.
package next.eo;

import next.util.ImmutableVector;

/** A source of objects.*/
public interface DataSource {

	/** Returns all objects of the source*/
	ImmutableVector fetchObjects ();
}
