// Stand-in for the web framework's archiver: only what this shop calls.
package next.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;

/**
	Writes objects to a stream and reads them back. A <code>Coding</code> object
	is written as its class name followed by what it encodes, and read back
	through its <code>(Coder)</code> constructor; any other object goes through
	Java serialization.
 */
public class Coder {

	/** Stream written by encodeObject*/
	private ObjectOutputStream out;

	/** Stream read by decodeObject*/
	private ObjectInputStream in;

	/** Create a Coder that writes to the stream*/
	public Coder (OutputStream stream) {
		try {
			out = new ObjectOutputStream (stream);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	/** Create a Coder that reads from the stream*/
	public Coder (InputStream stream) {
		try {
			in = new ObjectInputStream (stream);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	/** Write the object*/
	public void encodeObject (Object object) {
		try {
			out.writeBoolean (object instanceof Coding);
			if (object instanceof Coding) {
				out.writeUTF (object.getClass ().getName ());
				((Coding) object).encodeWithCoder (this);
			} else
				out.writeObject (object);
			out.flush ();
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		}
	}

	/** Read the next object*/
	public Object decodeObject () {
		try {
			if (!in.readBoolean ()) return in.readObject ();
			Constructor<?> constructor = Class.forName (in.readUTF ()).getDeclaredConstructor (Coder.class);
			constructor.setAccessible (true);
			return constructor.newInstance (this);
		} catch (IOException e) {
			throw new UncheckedIOException (e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException (e);
		}
	}
}
