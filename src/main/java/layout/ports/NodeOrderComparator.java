package layout.ports;

import app.graph.Edge;
import app.graph.Node;
import layout.AbstractGraphLayout;
import app.util.ObjectComparator;

import java.util.Comparator;

/**
 * Compares edges according to the x-coordinate of the center of their source node.
 */
public class NodeOrderComparator implements Comparator, ObjectComparator {
    
    /**
     * Result is 100 times the centre-x difference, truncated toward zero. A gap under 0.01, such
     * as 0.005, compares as equal.
     */
    public int compare(Object o1, Object o2) {
        Node n1 = ((Edge)o1).getSource();
        Node n2 = ((Edge)o2).getSource();
        AbstractGraphLayout layout = (AbstractGraphLayout)n1.getGraph();
        double x1 = layout.getCenterX(n1);
        double x2 = layout.getCenterX(n2);
            return (int)(100*(x1-x2));
        }
    }
