/*
 * Shows one CIM class as a sortable, read-only table with a row per instance, plus Start and Stop
 * buttons. Each button takes the Name column of the selected row and passes it, with the class and
 * the method name, to the loader. It then asks the OperatingSystem object to reload. Subclasses
 * choose the class through the protected constructor.
 */
package com.ibm.sysmgt.guis.os;

import com.ibm.sysmgt.guis.generic.GenericPanel;
import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.awt.BorderLayout;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

// The device driver table, with Start and Stop buttons that act on the selected row.
public class DriverPanel extends JPanel {

    GenericPanel panel;

    JButton start;

    JButton stop;

    private String cimClass;

    private LoaderInterface li;

    private OperatingSystem os;

    public DriverPanel(CimDataHelper helper, ResourceBundle rc, LoaderInterface li, OperatingSystem os) {
        this(helper, rc, li, os, "Win32_SystemDriver");
    }

    protected DriverPanel(CimDataHelper helper, ResourceBundle rc, LoaderInterface li, OperatingSystem os,
            String cimClass) {
        super(new BorderLayout());
        this.cimClass = cimClass;
        this.li = li;
        this.os = os;
        // false gives a row per instance rather than a Property / Value list, and the rows start
        // sorted ascending on column 0.
        panel = new GenericPanel(helper, cimClass, rc, false, 0, true);
        add(panel, BorderLayout.CENTER);
        start = new JButton(rc.getString("Button.start"));
        start.addActionListener(e -> execMethod("StartService"));
        stop = new JButton(rc.getString("Button.stop"));
        stop.addActionListener(e -> execMethod("StopService"));
        JPanel buttons = new JPanel();
        buttons.add(start);
        buttons.add(stop);
        add(buttons, BorderLayout.SOUTH);
    }

    // Function: Run a method on the selected row's instance, then reload
    //
    // Input : method name
    private void execMethod(String method) {
        JTable table = panel.table;
        int row = table.getSelectedRow();
        // With no selection there is no method call and no reload.
        if (row < 0) {
            return;
        }
        DefaultTableModel model = (DefaultTableModel) table.getModel();
        // The selected row is a view index, and the sorter may have reordered rows, so it is
        // converted to the model index before reading the Name column.
        Object name = model.getValueAt(table.convertRowIndexToModel(row), model.findColumn("Name"));
        try {
            li.CimExecMethod(cimClass, (String) name, method);
        } catch (Exception e) {
            System.out.println(getClass().getSimpleName() + "." + method + " failed: " + e);
            e.printStackTrace();
        }
        // Runs after a failed call too, since the catch only logs.
        os.reload();
    }
}
