/*
 * Checks how Traceroute turns the tracert transcripts into an ordered hop list, comparing the
 * list's toString for three hosts: a named host, a numeric address and a route with timeouts.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The transcripts that the tracert test double prints are in src/test/tracert.
public class TracerouteTest {

    // The trace's nodes as MyNode prints them: "id:description", or the id alone.
    static String trace(String host) throws Exception {
        return new Traceroute(host).list.toString();
    }

    @Test
    public void listsHopsInOrderUpToTheDestination() throws Exception {
        assertEquals("[192.0.2.1:gw.example, Timeout, 192.0.2.3, 192.0.2.9:route.example]",
                trace("route.example"));
    }

    @Test
    public void tracesANumericAddressWhoseHeaderHasNoBrackets() throws Exception {
        assertEquals("[192.0.2.1:gw.example, 192.0.2.9]", trace("192.0.2.9"));
    }

    @Test
    public void onlyTwoTimeoutsInARowEndTheTrace() throws Exception {
        // A single timeout is kept and tracing goes on; two timeouts in a row are both kept and
        // end the list.
        assertEquals("[192.0.2.1:gw.example, Timeout, 192.0.2.3, Timeout, Timeout]", trace("silent.example"));
    }
}
