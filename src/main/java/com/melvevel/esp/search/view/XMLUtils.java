package com.melvevel.esp.search.view;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The class {@code XMLUtils} is a toolbox that eases the handling of Java XML.
 */
public class XMLUtils
{
	/**
	 * This method parses the provided input stream and returns an object representation of it.
	 * 
	 * @param inputStream
	 *            the <code>InputStream</code> which should be parsed
	 * @return a <code>Document</code> representation of the XML in the provided input stream
	 * @throws ParserConfigurationException
	 *             if a DocumentBuilder cannot be created which satisfies the configuration requested
	 * @throws IOException
	 *             if any IO error occurs
	 * @throws SAXException
	 *             if any parse errors occur
	 */
	public static Document getDocument(InputStream inputStream) throws ParserConfigurationException, IOException, SAXException
	{
	    // Create a factory.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
	    // The parsed document is not checked against any DTD or schema.
	    documentBuilderFactory.setValidating(false);

	    // Do not resolve external entities or load external DTDs.
	    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    // This feature name is specific to the Apache parser. If the factory in use does not
	    // support it, setFeature throws ParserConfigurationException and nothing is parsed.
	    documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);

	    // Obtain new document builder.
	    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

	    // Parse document to retrieve XML document object.
	    Document document = documentBuilder.parse(inputStream);

	    // The input stream is not closed here, so closing it is left to the caller.
	    return document;
	}

	/**
	 * This method finds all elements in the provided <code>Element</code> which has the provided name.
	 * 
	 * @param element
	 *            the element to be searched for elements
	 * @param name
	 *            the name of the elements to be searched for
	 * @return a <code>List</code> of all elements in the provided element with provided name. If
	 *         there are no such elements an empty list is returned
	 * @throws NullPointerException
	 *             if either the provided element or the provided name is {@code null}
	 */
	public static List getElementsByTagName(Element element, String name) throws NullPointerException
	{
		// The name check is needed for the documented contract, because equals(null) below would
		// just return false instead of throwing.
		if (element == null)
		{
			throw new NullPointerException("Provided element was null.");
		}
		if (name == null)
		{
			throw new NullPointerException("Provided name of elements to fetch was null.");
		}

		// Initialize list to store Elements in.
		List list = new ArrayList();

		// Only direct children are searched. DOM's own Element.getElementsByTagName would search
		// the whole subtree.
		NodeList nodeList = element.getChildNodes();
		
        for (int i = 0; i < nodeList.getLength(); i++) 
        {
    	    Node node = nodeList.item(i);
            // Text, comment and other non-element children are skipped. The match is exact and
            // case-sensitive against the qualified tag name, so a prefixed name such as "x:item"
            // does not match "item".
            if ((node instanceof Element) && ((Element) node).getTagName().equals(name))
    	    {	
    	        // Matches are kept in document order, so index 0 is the first matching child.
    	        list.add(node);
    	    }     
        }

        return list;
	}

	/**
	 * This method finds an element in the provided <code>Element</code> which has the provided name.
	 * 
	 * @param element
	 *            the element to be searched for an element
	 * @param name
	 *            the name of the element to be searched for
	 * @return the first element in the given element which has the provided name. If there is no such
	 *         element {@code null} is returned
	 * @throws NullPointerException
	 *             if either the provided element or the provided name is {@code null}
	 */
	public static Element getElementByTagName(Element element, String name) throws NullPointerException
	{
		// Get all elements with the provided name and return null if none is found 
		List list = getElementsByTagName(element, name);

		// A missing element gives null here, not an empty list.
		if (list.isEmpty())
		{
			return null;
		}

		// Return the first element in the list.
		return (Element) list.get(0);
	}

	/**
	 * This method fetches child nodes of a given type from the provided element.
	 * 
	 * @param element
	 *            the element to search for nodes
	 * @param nodeType
	 *            the node type to search for. I.e.
	 *            {@link org.w3c.dom.Node#TEXT_NODE org.w3c.dom.Node.TEXT_NODE} to get
	 *            the text values
	 * @return a list of nodes with the given type found in the provided element. If no such
	 *         nodes are found an empty list is returned
	 */
	public static List getNodesByNodeType(Element element, short nodeType)
	{
		List list = new ArrayList();
	      
		// A null element throws NullPointerException here. Only direct children are examined.
		NodeList nodeList = element.getChildNodes();

		for (int i = 0; i < nodeList.getLength(); ++i)
		{
			Node node = nodeList.item(i);
		
			// Text broken up by another child, as in "<a>ab<!--c-->cd</a>", yields two separate
			// text nodes. Callers that take only the first one get "ab".
			if (node.getNodeType() == nodeType)
			{			
				list.add(node);
			}			
		}
		
		return list;		
	}

	/**
	 * This method fetches a child node of a given type from the provided element.
	 * 
	 * @param element
	 *            the element to search for a node
	 * @param nodeType
	 *            the node type to search for. I.e.
	 *            {@link org.w3c.dom.Node#TEXT_NODE org.w3c.dom.Node.TEXT_NODE} to get
	 *            the text value
	 * @return the first node with the given type found in the provided element. If no such
	 *         node is found {@code null} is returned
	 */
	public static Node getNodeByNodeType(Element element, short nodeType)
	{		
		List list = getNodesByNodeType(element, nodeType);	
		
		if (list.isEmpty())
		{			
			return null;
		} 
		      
		return (Node) list.get(0);		
	}
	
	/**
	 * This method gets value from a child node with given type of the provided element.
	 * 
	 * @param element
	 *            the element to search for the given node type
	 * @param nodeType
	 *            the node type to search for (i.e. {@link org.w3c.dom.Node#TEXT_NODE}
	 *            ) and return the value of
	 * @return the value of the first node with given type found in the given element. If no such
	 *         node is found empty string is returned
	 */
	public static String getValueByNodeType(Element element, short nodeType)
	{
		Node node = getNodeByNodeType(element, nodeType);		

		if (node == null)
		{
			// Absence is reported as an empty string, so callers cannot tell a missing node from
			// an empty one.
			return "";
		}

		// For text and CDATA nodes this is their content. For element nodes DOM returns null, so
		// passing ELEMENT_NODE gives null rather than "".
		return node.getNodeValue();
	}

	/**
	 * This method returns the value of the first node of the provided type in the first child element with the provided name in the provided <code>Element</code>.
	 * 
	 * @param element the element to search for the provided name
	 * @param name the name of the element to search
	 * @param nodeType the node type to search for and return the value of
	 * @return the value of the first node of the given type in the first element with the given name found in the
	 *         element. If no such node is found an empty string is returned
	 */
	public static String getValueByTagNameAndNodeType(Element element, String name, short nodeType)
	{
		// Only the first child with this name is examined. Later siblings with the same name are
		// never tried, even if the first one lacks the node type.
		Element child = getElementByTagName(element, name);	
		
		if (child == null)
		{
			return "";
		}
		
		return getValueByNodeType(child, nodeType);
	}

	/**
	 * This method returns the value of the first <code>CDATA_SECTION_NODE</code> in the first <code>Element</code> with the provided 
	 * name found among the children of the provided element.
	 * 
	 * @param element the element to search for the provided name
	 * @param name the name of the element to search
	 * @return the value of the first CDATA section in the first <code>Element</code> with the provided name that is a child node of the provided element. If no such CDATA section is found an empty string is returned
	 */
	public static String getCDataValueByTagName(Element element, String name)
	{		
		// This relies on CDATA sections staying separate nodes. getDocument leaves coalescing at
		// its default of off, and turning it on would make this return "".
		return getValueByTagNameAndNodeType(element, name, Node.CDATA_SECTION_NODE);
	}

	/**
	 * This method returns the value of the first <code>TEXT_NODE</code> in the provided <code>Element</code>.
	 * 
	 * @param element the element to be searched for value in
	 * @return the value of the first <code>TEXT_NODE</code> in the provided element. If no such text section is found an empty string is returned
	 */
	public static String getTextValue(Element element)
	{		
		// The first text node may be whitespace only. For example, "<a>\n  <b/>x</a>" returns the
		// newline and spaces, not "x".
		return getValueByNodeType(element, Node.TEXT_NODE);
	}

	/**
	 * This method returns the value of the first <code>TEXT_NODE</code> in the first <code>Element</code> with the provided name found in the provided <code>Element</code>.
	 * 
	 * @param element the element to search for the provided name
	 * @param name the name of the element to search
	 * @return the value of the first text node in the first <code>Element</code> with the provided name that is a child element of the provided element. If no such text node is found an empty string is returned
	 */
	public static String getTextValueByTagName(Element element, String name)
	{		
		return getValueByTagNameAndNodeType(element, name, Node.TEXT_NODE);
	}

	/**
	 * This method returns the value of an attribute of the provided element.
	 * 
	 * @param element the element to read the attribute of
	 * @param name the name of the attribute
	 * @return the value of the attribute, or {@code null} if the element has no such attribute
	 */
	public static String getAttributeValue(Element element, String name)
	{
		return element.hasAttribute(name) ? element.getAttribute(name) : null;
	}

	/**
	 * This method returns the value of an attribute of the provided element as a boolean.
	 * 
	 * @param element the element to read the attribute of
	 * @param name the name of the attribute
	 * @return true if the value is "true", ignoring case and surrounding white space; otherwise false
	 */
	public static boolean getBooleanAttribute(Element element, String name)
	{
		return Boolean.valueOf(element.getAttribute(name).trim()).booleanValue();
	}

	/**
	 * This method returns the value of an attribute of the provided element as a number.
	 * 
	 * @param element the element to read the attribute of
	 * @param name the name of the attribute
	 * @return the number, or 0 if the element has no such attribute or it is empty
	 * @throws NumberFormatException if the value is not a number
	 */
	public static double getNumberAttribute(Element element, String name)
	{
		String value = element.getAttribute(name).trim();
		return (value.length() == 0) ? 0 : Double.parseDouble(value);
	}
}
