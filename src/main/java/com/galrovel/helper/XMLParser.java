package com.galrovel.helper;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the plugin's small XML settings files. Each element that holds leaf elements maps to a
 * Map<String, String> of those leaves' names and texts.
 */
public class XMLParser {
    private static String TAG = "Galrovel XMLParser :";

    public static Map<String, Object> paraserXML(InputStream is) {
        Map<String, Object> result = new HashMap<String, Object>();
        // One map per open element, collecting the leaf children closed inside it.
        Deque<Map<String, String>> children = new ArrayDeque<Map<String, String>>();
        String text = "";
        // Stays true from an element's start until an end tag, so an end tag that finds it true
        // closes a leaf.
        boolean leaf = false;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "utf-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    children.push(new HashMap<String, String>());
                    // Reset at each start, so a leaf with no text gets "" rather than the text of
                    // an earlier element.
                    text = "";
                    leaf = true;
                } else if (event == XmlPullParser.TEXT) {
                    text = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    Map<String, String> leaves = children.pop();
                    // A leaf goes into its parent's map. An element that holds leaves is stored by
                    // its name: <a><b>1</b></a> gives {a={b=1}}. A root leaf and an element with
                    // no leaves are dropped, and a later element with the same name replaces the
                    // earlier one.
                    if (leaf && !children.isEmpty()) {
                        children.peek().put(parser.getName(), text.trim());
                    } else if (!leaves.isEmpty()) {
                        result.put(parser.getName(), leaves);
                    }
                    leaf = false;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error returns whatever was read up to that point.
            GalrovelLogger.LogError(TAG, "paraserXML failed: " + e.getMessage());
        }
        return result;
    }

    /**
     * The channel that China Mobile's MM billing records in the package's mmiap.xml, or null when
     * the file or its channel entry is missing.
     */
    public static String getMMChannel(Context context) {
        try {
            // Opening throws IOException when the asset is missing. If several maps hold
            // "channel", which one wins depends on HashMap order.
            for (Object leaves : paraserXML(context.getAssets().open("mmiap.xml")).values()) {
                String channel = ((Map<String, String>) leaves).get("channel");
                if (channel != null) {
                    return channel;
                }
            }
        } catch (IOException e) {
            GalrovelLogger.LogError(TAG, "mmiap.xml not found: " + e.getMessage());
        }
        return null;
    }
}
