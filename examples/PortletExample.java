// Does the host's part that the p2pcm container would: creates a portal page through
// PortletFactory, adds one portlet for each name=url argument and prints the page's HTML.
import org.belrorix.jounin.Portlet;
import org.belrorix.jounin.PortletFactory;

public class PortletExample {

    public static void main(String[] args) throws Exception {
        PortletFactory factory = new PortletFactory("p2p://portlet-component.example");
        Portlet page = (Portlet) factory.createInstance("org.belrorix.jounin.Portlet", "page");
        for (String arg : args) {
            // Limit 2 keeps any further '=' inside the URL; an argument with no '=' has no
            // nameAndUrl[1] and throws.
            String[] nameAndUrl = arg.split("=", 2);
            page.addPortlet(nameAndUrl[0], nameAndUrl[1]);
        }
        System.out.println(page.generateCode());
    }
}
