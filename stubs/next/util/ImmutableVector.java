// Stand-in for the web framework's vector: only what this shop calls.
package next.util;

import java.util.Vector;

/** A vector of objects, as the framework hands them out.*/
public class ImmutableVector extends Vector {
}
