// Part of the stand-in for the third-party object-relational mapper: the XML form behind
// JDBPersistentObject.toXml and fromXmlFile (package-private helper, no counterpart of its own).
package com.objectview.jdb;

import com.objectview.util.ObjectAccessException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Vector;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The document:
 * <pre>
 * &lt;objects copyright="..."&gt;
 *   &lt;object class="java class" id="1"&gt;
 *     &lt;attribute name="javaName"&gt;value&lt;/attribute&gt;       (a null value is left out)
 *     &lt;role name="roleName"&gt;
 *       &lt;object class="..." id="2"&gt;...&lt;/object&gt;
 *       &lt;object ref="1"/&gt;                             (an object already written)
 *     &lt;/role&gt;
 *   &lt;/object&gt;
 * &lt;/objects&gt;
 * </pre>
 * Timestamps and dates are written as java.sql.Timestamp text, booleans as true/false.
 */
final class XmlCodec {

	private XmlCodec() {
	}

	// ================================================================== writing

	static String write(JDBPersistentObject top, boolean withRoles, boolean compact, String copyright)
			throws ObjectAccessException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElement("objects");
			if (copyright != null) root.setAttribute("copyright", copyright);
			doc.appendChild(root);
			root.appendChild(element(doc, top, withRoles, new IdentityHashMap<>()));
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.setOutputProperty(OutputKeys.INDENT, compact ? "no" : "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(doc), new StreamResult(out));
			return out.toString();
		} catch (ParserConfigurationException | TransformerException e) {
			throw new ObjectAccessException("Cannot write XML for " + top.uniqueSignature() + ": " + e, e);
		}
	}

	private static Element element(Document doc, JDBPersistentObject o, boolean withRoles,
			Map<JDBPersistentObject, String> written) {
		Element element = doc.createElement("object");
		String known = written.get(o);
		if (known != null) {
			element.setAttribute("ref", known);
			return element;
		}
		String id = String.valueOf(written.size() + 1);
		written.put(o, id);
		element.setAttribute("class", o.getClass().getName());
		element.setAttribute("id", id);
		for (Mapper.Table t : Mapper.layout(Mapper.classMap(o))) {
			for (JDBAttributeMap a : t.columns) {
				Object value = Mapper.get(o, a.javaName);
				if (value == null) continue;
				Element attribute = doc.createElement("attribute");
				attribute.setAttribute("name", a.javaName);
				attribute.setTextContent(text(value));
				element.appendChild(attribute);
			}
		}
		if (withRoles) {
			for (Map.Entry<String, Object> e : o.roleValues.entrySet()) {
				if (e.getValue() == null) continue;
				Element role = doc.createElement("role");
				role.setAttribute("name", e.getKey());
				for (Object target : Mapper.targets(e.getValue())) {
					role.appendChild(element(doc, (JDBPersistentObject) target, true, written));
				}
				element.appendChild(role);
			}
		}
		return element;
	}

	private static String text(Object value) {
		if (value instanceof java.util.Date && !(value instanceof Timestamp)) {
			return new Timestamp(((java.util.Date) value).getTime()).toString();
		}
		return value.toString();
	}

	// ================================================================== reading

	static Vector read(String path) throws IOException, ObjectAccessException {
		File file = new File(path);
		if (!file.canRead()) throw new IOException("Cannot read " + path);
		Document doc;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			// Fatal errors are thrown (and reported by the caller) rather than also printed on System.err.
			builder.setErrorHandler(new DefaultHandler());
			doc = builder.parse(file);
		} catch (ParserConfigurationException | SAXException e) {
			throw new ObjectAccessException("Bad XML in " + path + ": " + e.getMessage(), e);
		}
		Vector result = new Vector();
		Map<String, JDBPersistentObject> byId = new java.util.HashMap<>();
		for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "object".equals(n.getNodeName())) {
				result.addElement(object((Element) n, byId, path));
			}
		}
		return result;
	}

	private static JDBPersistentObject object(Element element, Map<String, JDBPersistentObject> byId, String path)
			throws ObjectAccessException {
		if (element.hasAttribute("ref")) {
			JDBPersistentObject known = byId.get(element.getAttribute("ref"));
			if (known == null) throw new ObjectAccessException(path + ": unknown object ref " + element.getAttribute("ref"));
			return known;
		}
		JDBClassMap map = JDBSystem.getInstance().getClassMap(element.getAttribute("class"));
		if (map == null) throw new ObjectAccessException(path + ": no mapped class " + element.getAttribute("class"));
		JDBPersistentObject o = Mapper.newInstance(map);
		byId.put(element.getAttribute("id"), o);
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element)) continue;
			Element child = (Element) n;
			String name = child.getAttribute("name");
			if ("attribute".equals(child.getNodeName())) {
				if (Mapper.mapOfAttribute(map, name) == null) {
					throw new ObjectAccessException(path + ": " + map.javaName + " has no attribute " + name);
				}
				setText(o, name, child.getTextContent(), path);
			} else if ("role".equals(child.getNodeName())) {
				role(o, map, name, child, byId, path);
			}
		}
		return o;
	}

	private static void setText(JDBPersistentObject o, String name, String text, String path)
			throws ObjectAccessException {
		Class<?> type = Mapper.field(o.getClass(), name).getType();
		try {
			Object value = text;
			if (type == Timestamp.class) value = Timestamp.valueOf(text);
			else if (type == java.util.Date.class) value = new java.util.Date(Timestamp.valueOf(text).getTime());
			Mapper.set(o, name, value);
		} catch (IllegalArgumentException e) {
			throw new ObjectAccessException(path + ": bad value for " + name + ": " + text, e);
		}
	}

	private static void role(JDBPersistentObject o, JDBClassMap map, String name, Element element,
			Map<String, JDBPersistentObject> byId, String path) throws ObjectAccessException {
		JDBAssociationMap a;
		try {
			a = Mapper.association(map, name);
		} catch (UnexpectedValueRuntimeException e) {
			throw new ObjectAccessException(path + ": " + map.javaName + " has no role " + name);
		}
		Vector targets = new Vector();
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "object".equals(n.getNodeName())) {
				targets.addElement(object((Element) n, byId, path));
			}
		}
		Object value = a.isToMany() ? targets : (targets.isEmpty() ? null : targets.firstElement());
		o.roleValues.put(name, value);
		o.rolesSet.add(name);
		// The model classes keep each role in a private field of the role's name as well.
		try {
			java.lang.reflect.Field field = Mapper.field(o.getClass(), name);
			if (value == null || field.getType().isInstance(value)) field.set(o, value);
		} catch (UnexpectedValueRuntimeException | IllegalAccessException e) {
			// no such field: the mapper's role is enough
		}
	}
}
