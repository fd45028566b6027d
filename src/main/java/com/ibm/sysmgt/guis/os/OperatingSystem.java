package com.ibm.sysmgt.guis.os;

import com.ibm.sysmgt.guis.generic.GenericPanel;
import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.GuiInterface2;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.Date;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

//
//This class is the manageable host driver which will provide function to view
//host operating system information.
//This class creates GenericPanel, DriverPanel and ServicePanel tabs.
//GenericPanel handles both single row and multiple row tables.

public class OperatingSystem extends JPanel implements GuiInterface2 {

    /**
     * Public and replaced on every loadData, so callers holding the old reference see a pane that
     * is no longer shown.
     */
    public JTabbedPane tabbedPane;

    private CimDataHelper helper;

    private ResourceBundle rc;

    private LoaderInterface loader;

    // This is the resource bundle name
    private static final String resource_name = ("com.ibm.sysmgt.guis.os.OsResource");
    // This is the query name of the CIM document
    private static final String queryName = "os";

    // /////////////////////////////////////////////////////////////////
    //
    // createGUI() sets up the main panel.
    //
    // /////////////////////////////////////////////////////////////////

    // Function: Construct OperatingSystem Panel
    //
    // Input : Loader handler
    //
    // Output : Panel for Operating System
    public Component createGUI(LoaderInterface loader) {
        // Kept for reload(), which takes no loader of its own; tabs are not built here but in
        // loadData.
        this.loader = loader;

        // Create the main panel
        this.setLayout(new BorderLayout());

        // return the main panel
        return (this);
    }

    // ///////////////////////////////////////////////////////////////
    //
    // loadData() Loads all data into OS panel
    //
    // ///////////////////////////////////////////////////////////////

    // Function: Load OperatingSystem panel with Data
    //
    // Input : LoaderInterface handler
    //
    // Output : None
    public void loadData(LoaderInterface li) throws Exception {

        // The bundle is loaded lazily and kept; CleanUp clears it, so it is fetched again here
        // after a cleanup.
        if (rc == null) {
            rc = ResourceBundle.getBundle(resource_name);
        }
        // The document is fetched anew on every load, so reload() always shows current data rather
        // than the earlier helper's snapshot.
        Object doc = li.CimGetDocument(queryName);
        helper = new CimDataHelper(doc);

        // Each load builds a fresh tab set, so the previous pane is detached first; without this,
        // repeated reloads would stack panes in the CENTER region.
        if (tabbedPane != null) {
            remove(tabbedPane);
        }

        tabbedPane = new JTabbedPane();
        add(tabbedPane, BorderLayout.CENTER);

        // ------------- OPERATING SYSTEM -----------------//

        if (helper.getNumInstances("Win32_OperatingSystem") > 0) {
            // true marks a single-row panel; -1 means no sort column is chosen here.
            GenericPanel osPanel = new GenericPanel(helper, "Win32_OperatingSystem", rc, true, -1, true); // singleRow
                                                                                                            // panel
            String sTitle = getResource("TabName.os");
            tabbedPane.addTab(" " + sTitle + " ", null, osPanel);

        }

        // ------------- PROCESSES EXECUTING -------------//

        if (helper.getNumInstances("Win32_Process") > 0) { // multirow panel,
                                                            // sorted by first
                                                            // column
            GenericPanel processPanel = new GenericPanel(helper, "Win32_Process", rc, false, 0, true);
            String sTitle = getResource("TabName.process");
            tabbedPane.addTab(" " + sTitle + " ", null, processPanel);
        }

        // ------------- ENVIRONMENT SETTINGS ------------//

        // multirow panel, not default sort
        if (helper.getNumInstances("Win32_Environment") > 0) {
            GenericPanel environmentPanel = new GenericPanel(helper, "Win32_Environment", rc, false, 0, false);
            String sTitle = getResource("TabName.environment");
            tabbedPane.addTab(" " + sTitle + " ", null, environmentPanel);
        }

        // ------------- DEVICE DRIVER --------------//

        if (helper.getNumInstances("Win32_SystemDriver") > 0) {
            // The driver and service tabs get the loader and this panel so that they can act on
            // the host and then call back into reload().
            DriverPanel driverPanel = new DriverPanel(helper, // Cim Data Helper
                    rc, // Resource Helper
                    li, // LoaderInterface handler
                    this); // Operating System Panel

            String sTitle = getResource("TabName.driver");
            tabbedPane.addTab(" " + sTitle + " ", null, driverPanel); // build
            // the
            // whole
            // tabPanel
        }

        // ------------- RUNNING SERVICE -------------//

        if (helper.getNumInstances("Win32_Service") > 0) {
            ServicePanel servicePanel = new ServicePanel(helper, // Cim Data
                                                                    // Helper
                    rc, // Resource Helper
                    li, // Loader Handler
                    this); // Operating System Panel

            String sTitle = getResource("TabName.service");
            tabbedPane.addTab(" " + sTitle + " ", null, servicePanel); // build
            // the
            // whole
            // tabPanel
        }

        // If no class had instances, no tab was added and the panel stays empty.
        if (tabbedPane.getTabCount() > 0) {
            tabbedPane.setSelectedIndex(0);
        }
        System.out.println("Finished setting up screens: " + new Date());
    }

    /**
     * Used to rebuild every tab from the loader given to createGUI; it must run after createGUI,
     * since loader is null before then. Failures are only printed, so the panel keeps whatever
     * state loadData reached.
     */
    protected void reload() {
        try {
            loadData(loader);
        } catch (Exception e) {
            System.out.println("OperatingSystem.reload() failed: " + e);
            e.printStackTrace();
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // setEnabled() Tag the main table as enabled
    // ////////////////////////////////////////////////////////////////////////////////////////

    // Function: Set whether the main window is enabled or not
    //
    // Input : enabled flag
    //
    // Output : None
    public void setEnabled(boolean b) {
        // tabbedPane is only created by loadData and is set to null by CleanUp.
        if (tabbedPane != null) {
            tabbedPane.setEnabled(b);
        }
        super.setEnabled(b);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // getGuiTitle() Get the title of this main window
    // ////////////////////////////////////////////////////////////////////////////////////////
    // Function: Get the title of OperatingSystem panel
    //
    // Input : LoaderInterface handler
    //
    // Output : The title of this panel
    public String getGuiTitle(LoaderInterface li) {
        return getResource("Title");
    }

    // ////////////////////////////////////////////////////////////////////////////////////////
    // getResource() Get the resource bundle.
    // ////////////////////////////////////////////////////////////////////////////////////////

    // Function: Get resource by key
    //
    // Input : key
    //
    // Output : The string in the resource bundle
    private String getResource(String s) {

        // Any lookup failure, such as a missing bundle or key, is caught, so callers get null
        // instead of an exception.
        try {
            if (rc == null) {
                rc = ResourceBundle.getBundle(resource_name);
            }

            return rc.getString(s);
        } catch (Exception e) {
            System.out.println("Unable to load resource: " + resource_name + "." + s);
            // A null title here gives a tab label of " null " through string concatenation.
            return null;
        }
    }

    /**
     * The tabs are removed before the references are dropped; the finally block nulls tabbedPane
     * even if removeAll fails, so a later loadData skips remove() and starts a new pane.
     */
    public void CleanUp() {
        if (tabbedPane != null) {
            try {
                tabbedPane.removeAll();
            } catch (Exception ex) {
                // ignore
            } finally {
                tabbedPane = null;
            }
        }
        helper = null;
        // Clearing rc forces getResource and loadData to load the bundle again on the next use.
        rc = null;
        try {
            removeAll();
        } catch (Exception ex) {
            // ignore
        }
    }
}
