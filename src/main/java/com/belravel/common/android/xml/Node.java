package com.belravel.common.android.xml;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One parsed XML element: its name, attributes, text and child elements in document order.
 */
public class Node
{
    private final String name;
    private final HashMap<String, String> attributes = new HashMap<String, String>();
    private final ArrayList<Node> children = new ArrayList<Node>();
    private String text = "";

    public Node(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public String getText()
    {
        return text;
    }

    void setText(String text)
    {
        this.text = text;
    }

    void setAttribute(String attributeName, String value)
    {
        attributes.put(attributeName, value);
    }

    void addChild(Node child)
    {
        children.add(child);
    }

    public ArrayList<Node> getChildren()
    {
        return children;
    }

    /** The attribute's value, or null when the element has none of that name. */
    public String getAttributeWithName(String attributeName)
    {
        return attributes.get(attributeName);
    }

    /** The first child of that name, or null. */
    public Node getChildWithName(String childName)
    {
        for (Node child : children)
        {
            if (child.name.equals(childName))
                return child;
        }
        return null;
    }

    public ArrayList<Node> getChildrenWithName(String childName)
    {
        ArrayList<Node> found = new ArrayList<Node>();
        for (Node child : children)
        {
            if (child.name.equals(childName))
                found.add(child);
        }
        return found;
    }

    public int countChildrenWithName(String childName)
    {
        return getChildrenWithName(childName).size();
    }

    public boolean hasChildWithName(String childName)
    {
        return getChildWithName(childName) != null;
    }

    /** The text of the first child of that name, or "" when there is no such child. */
    public String getTextForChild(String childName)
    {
        Node child = getChildWithName(childName);
        return child == null ? "" : child.text;
    }
}
