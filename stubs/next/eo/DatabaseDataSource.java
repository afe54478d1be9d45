// Stand-in for the web framework's database data source: reads the database file database.xml.
package next.eo;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import next.util.ImmutableVector;
import next.util.MutableVector;
import next.util.NextObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
	Fetches the objects of one entity from the resource database.xml: one for
	each element named like the entity, of the class of that name where it
	extends <code>CustomObject</code>, else a plain <code>NextObject</code>.
 */
public class DatabaseDataSource implements DataSource {

	/** Name of the fetched entity*/
	private final String entityName;

	/** Class of the entity's objects*/
	private final Class<?> entityClass;

	/** Create a data source for the entity*/
	public DatabaseDataSource (EditingContext context, String entityName) {
		this.entityName = entityName;
		entityClass = entityClass (entityName);
	}

	/** Returns the class of that name where it extends <code>CustomObject</code>, else <code>NextObject</code>*/
	private static Class<?> entityClass (String name) {
		try {
			Class<?> c = Class.forName (name);
			return CustomObject.class.isAssignableFrom (c) ? c : NextObject.class;
		} catch (ClassNotFoundException e) {
			return NextObject.class;
		}
	}

	/** Returns the entity's objects in the order of the database file*/
	public ImmutableVector fetchObjects () {
		MutableVector objects = new MutableVector ();
		try (InputStream in = DatabaseDataSource.class.getResourceAsStream ("/database.xml")) {
			NodeList rows = DocumentBuilderFactory.newInstance ().newDocumentBuilder ().parse (in)
				.getDocumentElement ().getChildNodes ();
			for (int i = 0; i < rows.getLength (); i++) {
				if (rows.item (i).getNodeName ().equals (entityName)) {
					NextObject object = (NextObject) entityClass.getDeclaredConstructor ().newInstance ();
					fill (object, (Element) rows.item (i));
					objects.addElement (object);
				}
			}
		} catch (IOException | ParserConfigurationException | SAXException | ReflectiveOperationException e) {
			throw new IllegalStateException ("cannot read " + entityName + " from database.xml", e);
		}
		return objects;
	}

	/** Set the element's attributes on the object, and each kind of nested element as a vector of records*/
	private static void fill (NextObject object, Element element) {
		NamedNodeMap attributes = element.getAttributes ();
		for (int i = 0; i < attributes.getLength (); i++) {
			String value = attributes.item (i).getNodeValue ();
			object.takeValueForKey (value.matches ("\\d+") ? Integer.valueOf (value) : value, attributes.item (i).getNodeName ());
		}
		Map<String, MutableVector> nested = new LinkedHashMap<> ();
		for (Node child = element.getFirstChild (); child != null; child = child.getNextSibling ()) {
			if (child instanceof Element) {
				NextObject record = new NextObject ();
				fill (record, (Element) child);
				nested.computeIfAbsent (child.getNodeName (), name -> new MutableVector ()).addElement (record);
			}
		}
		nested.forEach ((name, records) -> object.takeValueForKey (records, name));
	}
}
