package com.belravel.common.android.util.tablet;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/** One cell of a stats table: its text and how it is shown (a logo id, a W/L run, or plain text). */
public class SortStat implements Serializable
{
    public enum Type
    {
        TEXT, LOGO, WL
    }

    public String value;
    public Type type = Type.TEXT;

    /** Reads a cell element: its text is the value, its Type attribute ("LOGO", "WL") the kind. */
    public SortStat(Node node)
    {
        value = node.getText();
        String kind = node.getAttributeWithName("Type");
        for (Type t : Type.values())
        {
            if (t.name().equalsIgnoreCase(kind))
                type = t;
        }
    }
}
