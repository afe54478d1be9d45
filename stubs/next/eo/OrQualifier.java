// Stand-in for the web framework's disjunction of qualifiers: only what this shop calls.
package next.eo;

import next.util.ImmutableVector;
import next.util.NextObject;

/** Accepts the objects that any of its qualifiers accepts.*/
public class OrQualifier extends Qualifier {

	/** Create a disjunction of a copy of the qualifiers*/
	public OrQualifier (ImmutableVector qualifiers) {
		super (qualifiers);
	}

	/** Returns true if some qualifier accepts the object*/
	public boolean qualifies (NextObject object) {
		return qualifiers.stream ().anyMatch (q -> q.qualifies (object));
	}
}
