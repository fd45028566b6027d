// Stand-in for the console and the managed host: serves the CIM-XML file named on the
// command line to the panel, and shows the panel in a frame.
import com.ibm.sysmgt.guis.guitools.LoaderInterface;
import com.ibm.sysmgt.guis.os.OperatingSystem;

import javax.swing.JFrame;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Host implements LoaderInterface {

    private Document doc;

    Host(String file) throws Exception {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    public Object CimGetDocument(String queryName) {
        return doc;
    }

    // Function: Set the State of the named instance to Running or Stopped
    public void CimExecMethod(String cimClass, String name, String method) throws Exception {
        NodeList nl = doc.getElementsByTagName("INSTANCE");
        for (int i = 0; i < nl.getLength(); i++) {
            Element inst = (Element) nl.item(i);
            if (cimClass.equals(inst.getAttribute("CLASSNAME"))
                    && name.equals(getValue(inst, "Name").getTextContent())) {
                getValue(inst, "State").setTextContent(method.equals("StartService") ? "Running" : "Stopped");
                return;
            }
        }
        throw new Exception("No " + cimClass + " named " + name);
    }

    // Function: Get the VALUE element of an instance's property
    private static Element getValue(Element inst, String property) {
        NodeList nl = inst.getElementsByTagName("PROPERTY");
        for (int i = 0; i < nl.getLength(); i++) {
            Element p = (Element) nl.item(i);
            if (property.equals(p.getAttribute("NAME"))) {
                return (Element) p.getElementsByTagName("VALUE").item(0);
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(args[0]);
        OperatingSystem os = new OperatingSystem();
        JFrame frame = new JFrame(os.getGuiTitle(host));
        frame.add(os.createGUI(host));
        os.loadData(host);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 400);
        frame.setVisible(true);
    }
}
