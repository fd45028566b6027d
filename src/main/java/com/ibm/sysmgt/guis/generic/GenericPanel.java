package com.ibm.sysmgt.guis.generic;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;

import java.awt.BorderLayout;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

// A read-only table of one CIM class: a Property / Value list of its first instance
// (singleRow), or a row per instance. Headers can be clicked to sort.
public class GenericPanel extends JPanel {

    public JTable table;

    // Function: Construct the table panel
    //
    // Input : data, class, resources, single row flag, sort column (-1: none), sorted at start
    public GenericPanel(CimDataHelper helper, String cimClass, ResourceBundle rc, boolean singleRow,
            int sortColumn, boolean sorted) {
        super(new BorderLayout());
        // Throws when the class has no instance, since getPropertyNames reads the first one.
        Object[] names = helper.getPropertyNames(cimClass);
        Object[][] rows = helper.getValues(cimClass);
        if (singleRow) {
            Object[][] list = new Object[names.length][];
            for (int i = 0; i < names.length; i++) {
                // Only the first instance is shown; this relies on getValues columns following the
                // getPropertyNames order.
                list[i] = new Object[] { names[i], rows[0][i] };
            }
            rows = list;
            names = new Object[] { rc.getString("Column.property"), rc.getString("Column.value") };
        }
        table = new JTable(new DefaultTableModel(rows, names) {
            // Every cell is read-only.
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        // Header clicks reorder the view only, so callers must convert view rows to model rows.
        table.setAutoCreateRowSorter(true);
        // A sortColumn of -1, or sorted false, keeps document order.
        if (sorted && sortColumn >= 0) {
            table.getRowSorter().setSortKeys(
                    Collections.singletonList(new RowSorter.SortKey(sortColumn, SortOrder.ASCENDING)));
        }
        add(new JScrollPane(table), BorderLayout.CENTER);
    }
}
