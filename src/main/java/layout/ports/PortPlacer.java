/*
 * Sets where edges meet a node, as offsets of half its padded box. place reads the node's port
 * constraints only to pick the spacing. For a node with incoming edges it sets the target point of
 * its first edge on the left, right or top side, according to mode. For outgoing edges it sets the
 * source points along the bottom, according to direction, in the order outEdges yields them.
 */
package layout.ports;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Node;
import app.geom.Point;
import layout.AbstractGraphLayout;

/**
 * A default strategy for placement of ports.
 * It places ports either on left, right or left and right side.
 * It will always place ports in the order of outedges of the nodes.
 */
class PortPlacer implements PortPlacementStrategy {
    /**
     * Compared with direction in placeEdgesAlong; every value other than SIDE_NONE and
     * SIDE_SPREAD, SIDE_LEFT included, takes the left-to-right branch.
     */
    static final byte SIDE_NONE = (byte) 0;
    static final byte SIDE_LEFT = (byte) 1;
    static final byte SIDE_RIGHT = (byte) 2;
    static final byte SIDE_SPREAD = (byte) 3;

    /**
     * Compared with mode in placeSideEdges; MODE_FIRST and any unknown value fall to the default
     * case, the top middle.
     */
    static final byte MODE_FIRST = (byte) 0;
    static final byte MODE_LEFT = (byte) 1;
    static final byte MODE_RIGHT = (byte) 2;
    static final byte MODE_SPREAD = (byte) 3;

    private final byte mode;
    private final byte direction;

    PortPlacer(byte mode, byte direction) {
        this.mode = mode;
        this.direction = direction;
    }

    public void place(AbstractGraphLayout graph, Node n) {
        PortConstraints constraints = (PortConstraints)graph.getDataProvider(NodeLayouts.PORT_CONSTRAINTS).get(n);
        // DEFAULT also stays when the provider gives null, since instanceof is false for null.
        PortSpacing spacing = PortSpacing.DEFAULT;
        if (constraints instanceof TreePlacerBase) {
            spacing = ((TreePlacerBase)constraints).getPortSpacing();
        }
                
        PaddedNodeBox boundingBox = new PaddedNodeBox(spacing.getSpacing(), graph.getNodeBox(n));
        
        // Only the first edge of the node gets a target point, however many incoming edges there
        // are.
        if (n.getInDegree() > 0) {
            placeSideEdges(n, graph, boundingBox);
        }

        if (n.getOutDegree() > 0) {
            placeEdgesAlong(n, graph, boundingBox);
        }

    }

    protected void placeSideEdges(Node n, AbstractGraphLayout graph, PaddedNodeBox boundingBox) {
        Edge e = n.getFirstEdge();
        byte effectiveMode = mode;
        // Only MODE_SPREAD is resolved here, into MODE_LEFT or MODE_RIGHT.
        if (MODE_SPREAD == effectiveMode) {
            // the side alternates with every edge of the other node that comes before this one
            Node m = e.getSource();
            // Starts on the left and flips once per preceding edge not to n. Two such edges, for
            // example, give left again.
            boolean left = true;
            EdgeCursor v = m.getEdges();
            while (v.valid()) {
                final Edge ve = v.current();
                if (ve.getTarget() != n) {
                    left = !left;
                    v.next();

                } else {
                    break;
                }
            }

            // If no edge of m has n as target, the side comes from the parity of all of m's edges.
            effectiveMode = left ? MODE_LEFT : MODE_RIGHT;
        }
        
        switch (effectiveMode) {
            case MODE_LEFT:
                // Half the padded width to the left, at mid height; MODE_RIGHT mirrors this.
                graph.setTargetPoint(e, new Point(-boundingBox.getWidth() * 0.5, 0.0));
                break;
            case MODE_RIGHT:
                graph.setTargetPoint(e, new Point(boundingBox.getWidth() * 0.5, 0.0));
                break;
            default:
                graph.setTargetPoint(e, new Point(0.0, -boundingBox.getHeight() * 0.5));
        }
    }

    protected void placeEdgesAlong(Node n, AbstractGraphLayout graph, PaddedNodeBox boundingBox) {
        if (SIDE_NONE == direction) {
            
            // The same Point instance is passed for every out-edge, so all of them start at the
            // bottom middle.
            Point p = new Point(0.0, boundingBox.getHeight() * 0.5);

            EdgeCursor v = n.outEdges();
            while (v.valid()) {
                Edge e = v.current();

                graph.setSourcePoint(e, p);

                v.next();
            }
            return;
        }
        
        // Ports alternate from the outside inward. Example: 3 edges and width 40 give step 10 and
        // x values -10, 10, 0; 4 edges and width 50 give -15, 15, -5, 5.
        if (SIDE_SPREAD == direction) {
            int outDeg = n.getOutDegree();
            double width = boundingBox.getWidth();
            double x0 = -width * 0.5;
            double x2 = +width * 0.5;
            double step = width / (outDeg + 1);
            double y = boundingBox.getHeight() * 0.5;

            int index = 0;

            EdgeCursor v = n.outEdges();
            while (v.valid()) {
                Edge e = v.current();
                if (index % 2 == 0) {
                    graph.setSourcePoint(e, new Point(x0 + (index / 2 + 1) * step, y));
                } else {
                    graph.setSourcePoint(e, new Point(x2 - ((index + 1) / 2) * step, y));
                }
                
                index++;
                v.next();
            }
            return;
        } 

        {
            int outDeg = n.getOutDegree();
            double width = boundingBox.getWidth();
            double x0 = -width * 0.5;
            // With outDeg + 1 steps, the ports keep a gap of one step from each corner. Example: 3
            // edges and width 40 give x values -10, 0, 10.
            double step = width / (outDeg + 1);

            // Mirroring starts at the right corner and steps leftward, so the same example gives
            // 10, 0, -10.
            if (SIDE_RIGHT == direction) {
                // mirror all x-values
                x0 *= -1.0;
                step *= -1.0;
            }
            
            double y = boundingBox.getHeight() * 0.5;

            int index = 1;

            EdgeCursor v = n.outEdges();
            while (v.valid()) {
                Edge e = v.current();

                graph.setSourcePoint(e, new Point(x0 + index * step, y));

                index++;
                v.next();
            }
        }
    }

}
