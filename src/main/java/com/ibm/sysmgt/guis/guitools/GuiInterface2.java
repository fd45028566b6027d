package com.ibm.sysmgt.guis.guitools;

import java.awt.Component;

// The calls a console makes on a panel it loads.
public interface GuiInterface2 {

    Component createGUI(LoaderInterface li);

    /**
     * Declares Exception so a failing CIM query can reach the console.
     */
    void loadData(LoaderInterface li) throws Exception;

    String getGuiTitle(LoaderInterface li);

    void setEnabled(boolean b);

    void CleanUp();
}
