// Stand-in for the web framework's conjunction of qualifiers: only what this shop calls.
package next.eo;

import next.util.ImmutableVector;
import next.util.NextObject;

/** Accepts the objects that all its qualifiers accept.*/
public class AndQualifier extends Qualifier {

	/** Create a conjunction of a copy of the qualifiers*/
	public AndQualifier (ImmutableVector qualifiers) {
		super (qualifiers);
	}

	/** Returns true if every qualifier accepts the object*/
	public boolean qualifies (NextObject object) {
		return qualifiers.stream ().allMatch (q -> q.qualifies (object));
	}
}
