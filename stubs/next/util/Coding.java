// Stand-in for the web framework's archiving interface: only what this shop calls.
package next.util;

/**
	An object that writes itself to a <code>Coder</code>. It is read back
	through its constructor that takes a <code>Coder</code>.
 */
public interface Coding {

	/** Write the object to the Coder*/
	void encodeWithCoder (Coder coder);
}
