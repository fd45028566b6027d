package com.ibm.sysmgt.guis.os;

import com.ibm.sysmgt.guis.guitools.CimDataHelper;
import com.ibm.sysmgt.guis.guitools.LoaderInterface;

import java.util.ResourceBundle;

// The service table, with DriverPanel's Start and Stop buttons.
public class ServicePanel extends DriverPanel {

    public ServicePanel(CimDataHelper helper, ResourceBundle rc, LoaderInterface li, OperatingSystem os) {
        // Only the CIM class differs; Win32_Service instances also need a Name property for the
        // buttons.
        super(helper, rc, li, os, "Win32_Service");
    }
}
