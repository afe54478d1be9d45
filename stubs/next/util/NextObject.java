// Stand-in for the web framework's key-value coding base class: only what this shop calls.
package next.util;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
	An object whose values are read and written by key: through its public
	no-argument method or setter, else its field, else a map of its own,
	so that a plain <code>NextObject</code> serves as a generic record.
 */
public class NextObject implements Serializable {

	/** Values of the keys that have no method or field*/
	private final Map<String, Object> values = new HashMap<> ();

	/** Returns the value for the key*/
	public Object valueForKey (String key) {
		try {
			Method method = method (key, 0);
			if (method != null) return method.invoke (this);
			Field field = field (key);
			return field == null ? values.get (key) : field.get (this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException (key, e);
		}
	}

	/** Sets the value for the key*/
	public void takeValueForKey (Object value, String key) {
		try {
			Method method = method ("set" + Character.toUpperCase (key.charAt (0)) + key.substring (1), 1);
			if (method != null) {
				method.invoke (this, value);
				return;
			}
			Field field = field (key);
			if (field == null) values.put (key, value);
			else field.set (this, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException (key, e);
		}
	}

	/** Returns the public method of that name and number of parameters, or null*/
	private Method method (String name, int parameters) {
		for (Method method : getClass ().getMethods ()) {
			if (method.getName ().equals (name) && method.getParameterCount () == parameters) {
				method.setAccessible (true);
				return method;
			}
		}
		return null;
	}

	/** Returns the field of that name declared up the class chain, or null*/
	private Field field (String key) {
		for (Class<?> c = getClass (); c != null; c = c.getSuperclass ()) {
			try {
				Field field = c.getDeclaredField (key);
				field.setAccessible (true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	/** Return a <code>String</code> representation of the values kept by key*/
	public String toString () {
		return values.toString ();
	}
}
