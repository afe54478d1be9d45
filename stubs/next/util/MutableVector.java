// Stand-in for the web framework's mutable vector: only what this shop calls.
package next.util;

/** A vector that is built up element by element.*/
public class MutableVector extends ImmutableVector {

	/** Appends all elements of the vector*/
	public void addElements (ImmutableVector vector) {
		addAll (vector);
	}
}
