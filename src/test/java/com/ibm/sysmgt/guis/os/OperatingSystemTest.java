/*
 * Drives OperatingSystem headless through a stub loader. For every query, the stub returns the
 * parsed stubs/os.xml and records the query name in calls; it also records each method call and
 * throws when fail is set. setUp reparses the file before each test, so a test that edits the
 * document leaves the others unaffected, and checks that createGUI returns the panel itself.
 */
package com.ibm.sysmgt.guis.os;

import static org.junit.Assert.*;

import com.ibm.sysmgt.guis.generic.GenericPanel;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

// Runs the panel headless, as the console joins it, over stubs/os.xml.
public class OperatingSystemTest {

    private Document doc;

    /**
     * Query names and "class name method" strings, in call order.
     */
    private List<String> calls = new ArrayList<String>();

    /**
     * When true, CimExecMethod records the call and then throws, so a test can check that reload
     * still happens.
     */
    private boolean fail;

    private LoaderInterface loader = new LoaderInterface() {
        public Object CimGetDocument(String queryName) {
            calls.add(queryName);
            return doc;
        }

        public void CimExecMethod(String cimClass, String name, String method) throws Exception {
            calls.add(cimClass + " " + name + " " + method);
            if (fail) {
                throw new Exception("refused");
            }
        }
    };

    private OperatingSystem os = new OperatingSystem();

    @Before
    public void setUp() throws Exception {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse("stubs/os.xml");
        assertSame(os, os.createGUI(loader));
    }

    private JTable table(int tab) {
        Component c = os.tabbedPane.getComponentAt(tab);
        // A DriverPanel tab holds its table inside its panel field; any other tab is cast to
        // GenericPanel directly.
        return (c instanceof DriverPanel ? ((DriverPanel) c).panel : (GenericPanel) c).table;
    }

    @Test
    public void title() {
        assertEquals("Operating System", os.getGuiTitle(loader));
    }

    @Test
    public void loadDataShowsATabPerClassWithInstances() throws Exception {
        os.loadData(loader);
        assertEquals(" Operating System ", os.tabbedPane.getTitleAt(0));
        assertEquals(" Services ", os.tabbedPane.getTitleAt(4));
        assertEquals("Value", table(0).getColumnName(1));
        // Tab 0 uses the Property / Value layout, so row 1, column 1 is the value of the first
        // instance's second property.
        assertEquals("5.2.3790", table(0).getValueAt(1, 1));
        // Processes sorted by the first column, environment in document order
        assertEquals("explorer.exe", table(1).getValueAt(0, 0));
        assertEquals("1480", table(1).getValueAt(0, 1));
        assertEquals("TEMP", table(2).getValueAt(0, 0));

        // Walks backwards because the NodeList is live and shrinks as each matching instance is
        // removed.
        NodeList nl = doc.getElementsByTagName("INSTANCE");
        for (int i = nl.getLength() - 1; i >= 0; i--) {
            Element e = (Element) nl.item(i);
            if (e.getAttribute("CLASSNAME").equals("Win32_Environment")) {
                e.getParentNode().removeChild(e);
            }
        }
        os.loadData(loader);
        // With no environment instances, that tab is absent and the drivers move from tab 3 to tab
        // 2.
        assertEquals(4, os.tabbedPane.getTabCount());
        assertEquals(" Device Drivers ", os.tabbedPane.getTitleAt(2));
    }

    @Test
    public void startAndStopActOnTheSelectedRowThenReload() throws Exception {
        os.loadData(loader);
        DriverPanel drivers = (DriverPanel) os.tabbedPane.getComponentAt(3);
        // Nothing is selected yet, so calls still holds only the load query.
        drivers.start.doClick(0);
        assertEquals(Arrays.asList("os"), calls);
        table(3).setRowSelectionInterval(0, 0);
        drivers.start.doClick(0);
        assertEquals(Arrays.asList("os", "Win32_SystemDriver Cdrom StartService", "os"), calls);
        // The reload put a new panel at tab 3, so the old drivers reference no longer shows the
        // current table.
        assertNotSame(drivers, os.tabbedPane.getComponentAt(3));

        // A failing method still reloads
        fail = true;
        table(4).setRowSelectionInterval(1, 1);
        ((DriverPanel) os.tabbedPane.getComponentAt(4)).stop.doClick(0);
        // Indices 0 to 2 hold the earlier entries, so 3 and 4 are the refused stop call and the
        // reload that still follows it.
        assertEquals(Arrays.asList("Win32_Service Spooler StopService", "os"), calls.subList(3, 5));
    }

    @Test
    public void setEnabledSwitchesTheTabs() throws Exception {
        // Must not throw although no tabs exist yet.
        os.setEnabled(false); // before the first load
        os.loadData(loader);
        os.setEnabled(false);
        assertFalse(os.tabbedPane.isEnabled());
        os.setEnabled(true);
        assertTrue(os.tabbedPane.isEnabled());
    }

    @Test
    public void cleanUpReleasesTheTabsUntilTheNextLoad() throws Exception {
        os.loadData(loader);
        os.CleanUp();
        assertNull(os.tabbedPane);
        assertEquals(0, os.getComponentCount());
        os.loadData(loader);
        assertEquals(5, os.tabbedPane.getTabCount());
    }
}
