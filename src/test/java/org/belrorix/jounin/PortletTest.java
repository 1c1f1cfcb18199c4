/*
 * Tests drive the portlet component only through PortletFactory, as a container would: each test
 * builds its own page, adds portlets by name and URL, then checks lookup, state, counts, column
 * layout and the generated HTML. No state is shared between tests, because threePortlets and
 * factory create new objects on every call.
 */
package org.belrorix.jounin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.planet.p2pcm.InterfaceNotFoundException;

/**
 * What the container (and the example) does with the component, through PortletFactory.
 */
public class PortletTest {

    private static PortletFactory factory() throws Exception {
        return new PortletFactory("p2p://portlet-component.example");
    }

    /** A page with Weather (0), News (1) and Mail (2), all in column 1. */
    private static Portlet threePortlets() throws Exception {
        // The cast holds because createInstance returns the view that queryInterface gives for the
        // named interface.
        Portlet page = (Portlet) factory().createInstance("org.belrorix.jounin.Portlet", "page");
        page.addPortlet("Weather", "http://h/weather/");
        page.addPortlet("News", "http://h/news/");
        page.addPortlet("Mail", "http://h/mail/");
        return page;
    }

    @Test
    public void createsThroughTheFactoryAndRefusesOtherInterfaces() throws Exception {
        PortletFactory factory = factory();
        Portlet page = (Portlet) factory.createInstance("org.belrorix.jounin.Portlet", "page");
        assertEquals(0, page.getnumportlets());
        // The factory looks for a class named by the interface plus Impl and marked as an
        // implementation; the test expects that lookup to fail for this name, just as
        // queryInterface fails for an interface the page does not offer.
        assertThrows(InterfaceNotFoundException.class, () -> factory.createInstance("org.belrorix.jounin.Page", "page"));
        assertThrows(InterfaceNotFoundException.class, () -> page.queryInterface("java.lang.Runnable"));
    }

    @Test
    public void findsByUrlAndBringsBackAKnownUrlInColumnOne() throws Exception {
        Portlet page = threePortlets();
        assertEquals(Integer.valueOf(1), page.existPortlet("http://h/news/"));
        assertEquals(Integer.valueOf(-1), page.existPortlet("http://h/blog/"));
        // Layout entries are index_column pairs joined by colons; here News (1) goes to column 2.
        page.setpositions("0_1:2_1:1_2");
        page.setState(1, "edit");
        // Adding a URL the page already holds keeps the count at three and resets that portlet to
        // column 1 and state init.
        page.addPortlet("News", "http://h/news/");
        assertEquals(3, page.getnumportlets());
        assertEquals(Integer.valueOf(1), page.getcol(1));
        assertEquals("init", page.getState(1));
    }

    @Test
    public void readsNameAndPageUrl() throws Exception {
        Portlet page = threePortlets();
        assertEquals("News", page.getPortletname(1));
        assertEquals("http://h/news/init.jsp", page.getPortleturl(1));
    }

    @Test
    public void setsAndReadsState() throws Exception {
        Portlet page = threePortlets();
        page.setState(0, "help");
        assertEquals("help", page.getState(0));
        assertEquals("http://h/weather/help.jsp", page.getPortleturl(0));
    }

    @Test
    public void countsPortletsAndThoseOnView() throws Exception {
        Portlet page = threePortlets();
        assertEquals(3, page.getnumviews());
        page.setState(1, "delete");
        // Deleting the same portlet twice still leaves two on view, so a second delete is not
        // counted again.
        page.setState(1, "delete");
        assertEquals(2, page.getnumviews());
        assertEquals(3, page.getnumportlets());
        // Re-adding the deleted URL brings it back on view.
        page.addPortlet("News", "http://h/news/");
        assertEquals(3, page.getnumviews());
    }

    @Test
    public void writesEachBoxInItsColumnEscapedAndLeavesDeletedOut() throws Exception {
        Portlet page = threePortlets();
        page.addPortlet("<b>Blog</b>", "http://h/blog/?a=\"b\"");
        page.setState(1, "delete");
        // Splitting on the cell marker yields the text before the first column plus one piece per
        // column, so four pieces mean three columns.
        String[] columns = page.generateCode().split("<td id=c_");
        assertEquals(4, columns.length);
        String first = columns[1];
        assertTrue(first.indexOf("<div id=m_0 ") < first.indexOf("<div id=m_2 "));
        assertTrue(first.contains("src=\"http://h/mail/init.jsp\""));
        assertTrue(first.contains("&lt;b&gt;Blog&lt;/b&gt;"));
        // The page URL is the base URL with init.jsp appended directly, here after an escaped
        // query string.
        assertTrue(first.contains("src=\"http://h/blog/?a=&quot;b&quot;init.jsp\""));
        assertFalse(first.contains("<b>"));
        assertFalse(first.contains("<div id=m_1 "));
        // With every portlet in column 1 and News deleted, column 2 holds only its empty marker.
        assertEquals("2><div class=dm></div></td>", columns[2]);
    }

    @Test
    public void movesPortletsAcrossColumnsButNotIntoOne() throws Exception {
        Portlet page = threePortlets();
        // Weather and Mail stay in column 1, Mail now at row 2, while News alone moves to column 3
        // at row 1.
        page.setpositions("0_1:2_1:1_3");
        assertEquals(Integer.valueOf(1), page.getcol(2));
        assertEquals(Integer.valueOf(2), page.getrow(2));
        assertEquals(Integer.valueOf(3), page.getcol(1));
        assertEquals(Integer.valueOf(1), page.getrow(1));
        // getcids lists, in quotes, the columns that hold any portlet.
        assertEquals("\"1,3\"", page.getcids());
        String[] columns = page.generateCode().split("<td id=c_");
        assertTrue(columns[1].indexOf("<div id=m_0 ") < columns[1].indexOf("<div id=m_2 "));
        assertTrue(columns[3].contains("<div id=m_1 "));

        // A layout that would put all three portlets into one column is expected to be ignored:
        // News stays in column 3 and the column list is unchanged.
        page.setpositions("0_2:1_2:2_2");
        assertEquals(Integer.valueOf(3), page.getcol(1));
        assertEquals("\"1,3\"", page.getcids());

        // A layout that leaves out Mail (2) leaves it with no column, and generateCode no longer
        // writes it.
        page.setpositions("0_1:1_2");
        assertNull(page.getcol(2));
        assertFalse(page.generateCode().contains("<div id=m_2 "));
    }

    @Test
    public void clearsThePageSoTheNextPortletIsNew() throws Exception {
        Portlet page = threePortlets();
        // After clearCode, the next added portlet takes index 0, and URLs from before are no
        // longer found.
        page.clearCode();
        assertEquals(0, page.getnumportlets());
        assertEquals(0, page.getnumviews());
        page.addPortlet("Blog", "http://h/blog/");
        assertEquals(Integer.valueOf(0), page.existPortlet("http://h/blog/"));
        assertEquals(Integer.valueOf(-1), page.existPortlet("http://h/weather/"));
        assertEquals("Blog", page.getPortletname(0));
        assertEquals(1, page.getnumviews());
        String html = page.generateCode();
        assertTrue(html.contains("src=\"http://h/blog/init.jsp\""));
        assertFalse(html.contains("Weather"));
    }
}
