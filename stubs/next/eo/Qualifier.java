// Stand-in for the web framework's qualifier: only the formats this shop writes.
package next.eo;

import java.util.ArrayList;
import java.util.List;
import next.util.ImmutableVector;
import next.util.NextObject;

/**
	Accepts the objects whose value for a key compares with an argument as its
	format says: <code>key = %@</code>, <code>key &gt;= %@</code> or
	<code>key &lt;= %@</code>.
 */
public class Qualifier {

	/** Compared key*/
	private String key;

	/** Comparison: =, &gt;= or &lt;=*/
	private String operator;

	/** Value compared with*/
	private Object argument;

	/** Qualifiers of an <code>AndQualifier</code> or <code>OrQualifier</code>*/
	final List<Qualifier> qualifiers;

	/** Create a qualifier of the format, with a copy of its argument*/
	public Qualifier (String format, ImmutableVector arguments) {
		String[] words = format.split (" ");
		key = words[0];
		operator = words[1];
		argument = arguments.firstElement ();
		qualifiers = null;
	}

	/** Create a qualifier holding a copy of the qualifiers*/
	Qualifier (ImmutableVector qualifiers) {
		this.qualifiers = new ArrayList<> (qualifiers);
	}

	/** Returns true if the object qualifies*/
	public boolean qualifies (NextObject object) {
		Object value = object.valueForKey (key);
		if (operator.equals ("=")) return argument.equals (value);
		int order = ((Comparable) value).compareTo (argument);
		return operator.equals (">=") ? order >= 0 : order <= 0;
	}
}
