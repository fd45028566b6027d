package com.ibm.sysmgt.guis.guitools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Reads the INSTANCE, PROPERTY and VALUE elements of a CIM-XML document.
public class CimDataHelper {

    private Document doc;

    public CimDataHelper(Object doc) {
        // Throws ClassCastException unless given an org.w3c.dom.Document.
        this.doc = (Document) doc;
    }

    // Function: Get the instances of a class, in document order
    private List<Element> getInstances(String cimClass) {
        List<Element> list = new ArrayList<Element>();
        // Searches the whole document on every call, so each public method rescans it.
        NodeList nl = doc.getElementsByTagName("INSTANCE");
        for (int i = 0; i < nl.getLength(); i++) {
            Element e = (Element) nl.item(i);
            if (cimClass.equals(e.getAttribute("CLASSNAME"))) {
                list.add(e);
            }
        }
        return list;
    }

    public int getNumInstances(String cimClass) {
        return getInstances(cimClass).size();
    }

    // Function: Get the property names of a class, from its first instance
    public String[] getPropertyNames(String cimClass) {
        // The first instance fixes the columns and their order; throws IndexOutOfBoundsException
        // when the class has no instance.
        NodeList nl = getInstances(cimClass).get(0).getElementsByTagName("PROPERTY");
        String[] names = new String[nl.getLength()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((Element) nl.item(i)).getAttribute("NAME");
        }
        return names;
    }

    // Function: Get the values of a class, a row per instance, a column per property
    public String[][] getValues(String cimClass) {
        // Properties a later instance has but the first lacks are dropped; properties it lacks
        // stay null.
        List<String> names = Arrays.asList(getPropertyNames(cimClass));
        List<Element> list = getInstances(cimClass);
        String[][] rows = new String[list.size()][names.size()];
        for (int r = 0; r < rows.length; r++) {
            NodeList nl = list.get(r).getElementsByTagName("PROPERTY");
            for (int i = 0; i < nl.getLength(); i++) {
                Element p = (Element) nl.item(i);
                // With a repeated property name, indexOf always gives the first column, so the
                // later one is written there and its own column stays null.
                int c = names.indexOf(p.getAttribute("NAME"));
                if (c >= 0) {
                    rows[r][c] = p.getTextContent().trim();
                }
            }
        }
        return rows;
    }
}
