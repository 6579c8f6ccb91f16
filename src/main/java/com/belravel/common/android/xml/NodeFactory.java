/*
 * Turns XML from a string, a stream or a raw resource into a tree of Node objects. Each entry
 * point makes a pull parser and hands it to parse, which walks the events once with a stack of
 * open elements and a matching stack of text buffers. A parse failure becomes
 * IllegalArgumentException, and an IOException from closing the resource becomes
 * IllegalStateException.
 */
package com.belravel.common.android.xml;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayDeque;

/**
 * Builds Node trees from XML text, streams and raw resources.
 */
public class NodeFactory
{
    public static Node nodeFromString(String xml)
    {
        return nodeFromReader(new StringReader(xml));
    }

    public static Node nodeFromRawXmlResource(Context context, int rawResId)
    {
        // The resource stream is closed once the tree is built or parsing fails.
        try (InputStream in = context.getResources().openRawResource(rawResId))
        {
            return nodeFromStream(in);
        } catch (java.io.IOException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public static Node nodeFromStream(InputStream in)
    {
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take it from the document itself.
            parser.setInput(in, null);
            return parse(parser);
        } catch (Exception e)
        {
            throw new IllegalArgumentException("Not a readable XML document", e);
        }
    }

    private static Node nodeFromReader(Reader reader)
    {
        try
        {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            return parse(parser);
        } catch (Exception e)
        {
            throw new IllegalArgumentException("Not a readable XML document", e);
        }
    }

    private static Node parse(XmlPullParser parser) throws Exception
    {
        // The two stacks stay in step: each start tag pushes onto both and each end tag pops both,
        // so the top buffer is the open element's.
        ArrayDeque<Node> open = new ArrayDeque<Node>();
        ArrayDeque<StringBuilder> texts = new ArrayDeque<StringBuilder>();
        Node root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                Node node = new Node(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++)
                    node.setAttribute(parser.getAttributeName(i), parser.getAttributeValue(i));
                // The first start tag becomes the root; each later one joins the element on top of
                // the stack, so children keep document order.
                if (open.isEmpty())
                    root = node;
                else
                    open.peek().addChild(node);
                open.push(node);
                texts.push(new StringBuilder());
            } else if ((event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT) && !texts.isEmpty())
            {
                texts.peek().append(parser.getText());
            } else if (event == XmlPullParser.END_TAG)
            {
                // Trimming makes whitespace between child tags give "".
                open.pop().setText(texts.pop().toString().trim());
            }
        }
        return root;
    }
}
