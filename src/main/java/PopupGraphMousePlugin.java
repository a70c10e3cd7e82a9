/*
 * Right-click handling for a JUNG graph viewer: handlePopup finds the vertex under the mouse, or
 * failing that the edge, and shows a context menu there. Vertex menus can remove a node whose id
 * is "Timeout" from InitGraph.graph or clear a node's description, repainting the viewer after
 * either change.
 */
import edu.uci.ics.jung.algorithms.layout.GraphElementAccessor;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.AbstractPopupGraphMousePlugin;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;
import javax.swing.JPopupMenu;

class PopupGraphMousePlugin extends AbstractPopupGraphMousePlugin implements MouseListener {

    /**
     * The no-argument form reacts to the right mouse button, passing BUTTON3_MASK to the
     * superclass.
     */
    public PopupGraphMousePlugin() {
        this(MouseEvent.BUTTON3_MASK);
    }

    public PopupGraphMousePlugin(int modifiers) {
        super(modifiers);
    }

    protected void handlePopup(MouseEvent e) {

        System.out.println("ok");

        // The cast assumes the event came from a viewer with MyNode vertices and Number edges; any
        // other source throws ClassCastException.
        final VisualizationViewer<MyNode, Number> vv = (VisualizationViewer<MyNode, Number>) e.getSource();
        final Point2D p = e.getPoint();
        GraphElementAccessor<MyNode, Number> pickSupport = vv.getPickSupport();

        if (pickSupport != null) {

            System.out.println("ok1");

            // Vertices take priority: the edge lookup runs only when no vertex lies at the clicked
            // point.
            final MyNode v = pickSupport.getVertex(vv.getGraphLayout(), p.getX(), p.getY());
            if (v != null) {

                JPopupMenu popup = new JPopupMenu();
                if (v.id.compareTo("Timeout") == 0) {
                    popup.add(new AbstractAction("Delete this node") {
                        public void actionPerformed(ActionEvent e) {

                            System.out.println("Delete ");

                            InitGraph.graph.removeVertex(v);
                            vv.repaint();

                        }
                    });
                }

                if (v.description.compareTo("") != 0) {
                    popup.add(new AbstractAction("Delete description") {

                        public void actionPerformed(ActionEvent e) {
                            System.out.println("Delete ");

                            v.description = "";
                            vv.repaint();

                        }
                    });

                }

                popup.show(vv, e.getX(), e.getY());

            } else {
                System.out.println("ok3");

                final Number edge = pickSupport.getEdge(vv.getGraphLayout(), p.getX(), p.getY());
                if (edge != null) {

                    JPopupMenu popup = new JPopupMenu();
                    // The item is labelled with the edge value and only prints it when chosen.
                    popup.add(new AbstractAction(edge.toString()) {
                        public void actionPerformed(ActionEvent e) {
                            System.err.println("got " + edge);
                        }
                    });
                    popup.show(vv, e.getX(), e.getY());
                }

            }

        }

    }
}
