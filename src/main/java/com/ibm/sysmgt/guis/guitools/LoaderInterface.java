package com.ibm.sysmgt.guis.guitools;

// The console's link to the managed host.
public interface LoaderInterface {

    // Function: Get the CIM document (an org.w3c.dom.Document) of a query
    Object CimGetDocument(String queryName) throws Exception;

    // Function: Run a CIM method on the instance of cimClass with that Name
    void CimExecMethod(String cimClass, String name, String method) throws Exception;
}
