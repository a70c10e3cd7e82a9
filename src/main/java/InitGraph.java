import edu.uci.ics.jung.algorithms.layout.CircleLayout;
import edu.uci.ics.jung.graph.DirectedSparseGraph;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;

import javax.swing.JFrame;

public class InitGraph {

    /**
     * Replaced on each successful run of main; if the trace throws, the previous graph is kept.
     */
    static Graph<MyNode, Number> graph;

    public static void main(String[] args) {

        try {
            Traceroute trace = new Traceroute(args.length > 0 ? args[0] : "www.google.fr");

            // Hops become vertices in order, each joined to the next by an edge numbered from 0.
            graph = new DirectedSparseGraph<MyNode, Number>();
            // Null only before the first hop, so the first vertex gets no incoming edge.
            MyNode previous = null;
            for (MyNode node : trace.list) {
                graph.addVertex(node);
                if (previous != null) {
                    // The current edge count is the next free key: hops A, B, C give edge 0 from A
                    // to B and edge 1 from B to C.
                    graph.addEdge(graph.getEdgeCount(), previous, node);
                }
                previous = node;
            }

            CircleLayout<MyNode, Number> layout = new CircleLayout<MyNode, Number>(graph);
            // Orders the circle by hop order rather than the graph's own vertex iteration, so
            // consecutive hops sit side by side.
            layout.setVertexOrder(trace.list);
            VisualizationViewer<MyNode, Number> vv = new VisualizationViewer<MyNode, Number>(layout);
            vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller<MyNode>());

            DefaultModalGraphMouse<MyNode, Number> graphMouse = new DefaultModalGraphMouse<MyNode, Number>();
            graphMouse.add(new PopupGraphMousePlugin());
            vv.setGraphMouse(graphMouse);

            JFrame frame = new JFrame("Traceroute");
            // Closing the window ends the JVM.
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.getContentPane().add(vv);
            frame.pack();
            frame.setVisible(true);

        } catch (Exception e) {

            // Any failure is only printed, and no window is shown.
            e.printStackTrace();

        }
    }
}
