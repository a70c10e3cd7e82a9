/*
 * Drives the traceroute window end to end. Each test runs InitGraph.main on route.example, takes
 * the newest frame and its viewer, and then either checks the graph and labels or right-clicks a
 * vertex or edge at its screen position and picks a popup item. Helpers find hop i through the
 * edge keys, turn layout coordinates into screen coordinates, and run events on the Swing event
 * thread with invokeAndWait, so their effects are visible before asserting. The frame is disposed
 * after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import edu.uci.ics.jung.visualization.VisualizationViewer;

import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// Runs under a display (Xvfb): each test opens the window on the transcript route.example.
public class InitGraphTest {

    JFrame frame;
    VisualizationViewer<MyNode, Number> vv;
    /**
     * Set by rightClick and read by choose, so choose must follow a rightClick in the same test.
     */
    JPopupMenu menu;

    @Before
    public void showRoute() {
        InitGraph.main(new String[] {"route.example"});
        Frame[] frames = Frame.getFrames();
        // Relies on the window main just opened being the last frame listed, with earlier ones
        // disposed by close.
        frame = (JFrame) frames[frames.length - 1];
        // The viewer is the only component main adds to the content pane.
        vv = (VisualizationViewer<MyNode, Number>) frame.getContentPane().getComponent(0);
    }

    @After
    public void close() {
        frame.dispose();
    }

    String label(MyNode v) {
        return vv.getRenderContext().getVertexLabelTransformer().transform(v);
    }

    MyNode hop(int i) {
        // Because main keys edges in the order it adds them, hop 0 is the source of edge 0 and hop
        // i is the target of edge i-1; for example, hop(2) is the target of edge 1.
        return i == 0 ? InitGraph.graph.getSource(0) : InitGraph.graph.getDest(i - 1);
    }

    Point2D at(MyNode v) {
        // The vertex's layout position, passed through the viewer's layer transforms, gives the
        // pixel point to click.
        return vv.getRenderContext().getMultiLayerTransformer().transform(vv.getGraphLayout().transform(v));
    }

    // Right-clicks the viewer at p and returns the texts of the menu that pops up.
    List<String> rightClick(Point2D p) throws Exception {
        final MouseEvent e = new MouseEvent(vv, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK,
                (int) p.getX(), (int) p.getY(), 1, true, MouseEvent.BUTTON3);
        // Dispatching on the event thread and waiting ensures the popup is open before its menu is
        // read.
        SwingUtilities.invokeAndWait(() -> vv.dispatchEvent(e));
        // The first element of the selected path is the popup that just opened; its items are all
        // read as JMenuItems.
        menu = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
        List<String> texts = new ArrayList<String>();
        for (MenuElement item : menu.getSubElements()) {
            texts.add(((JMenuItem) item).getText());
        }
        return texts;
    }

    void choose(final int item) throws Exception {
        SwingUtilities.invokeAndWait(() -> ((JMenuItem) menu.getComponent(item)).doClick());
    }

    @Test
    public void showsHopsInOrderJoinedByNumberedEdges() {
        assertSame(InitGraph.graph, vv.getGraphLayout().getGraph());
        assertEquals(4, InitGraph.graph.getVertexCount());
        assertEquals(3, InitGraph.graph.getEdgeCount());
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            labels.add(label(hop(i)));
        }
        assertEquals(Arrays.asList("192.0.2.1:gw.example", "Timeout", "192.0.2.3", "192.0.2.9:route.example"), labels);
    }

    @Test
    public void deletesATimeoutNode() throws Exception {
        MyNode timeout = hop(1);
        // A timeout hop offers only deletion.
        assertEquals(Arrays.asList("Delete this node"), rightClick(at(timeout)));
        choose(0);
        assertFalse(vv.getGraphLayout().getGraph().containsVertex(timeout));
    }

    @Test
    public void deletesADescription() throws Exception {
        assertEquals(Arrays.asList("Delete description"), rightClick(at(hop(0))));
        choose(0);
        // After the description is deleted, the label is the bare address.
        assertEquals("192.0.2.1", label(hop(0)));
    }

    @Test
    public void edgeMenuShowsItsNumber() throws Exception {
        Point2D from = at(hop(1));
        Point2D to = at(hop(2));
        assertEquals(Arrays.asList("1"),
                rightClick(new Point2D.Double((from.getX() + to.getX()) / 2, (from.getY() + to.getY()) / 2)));
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The edge item's effect is checked through what it prints to System.err, which is
        // restored in finally so that a failing click does not leave it redirected.
        System.setErr(new PrintStream(printed, true));
        try {
            choose(0);
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("got 1"));
    }
}
