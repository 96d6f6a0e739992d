/*
 * Compares graph nodes by a port count read from an array indexed by each node's own index.
 */
package app.sorting;

import java.util.Comparator;

class NodePortComparator implements Comparator {
    private final int[] nodePorts;
    private final PortAssignment owner;

    NodePortComparator(PortAssignment portAssignment, int[] nodePorts) {
        this.owner = portAssignment;
        this.nodePorts = nodePorts;
    }

    // orders nodes by descending port count
    public int compare(Object o1, Object o2) {
        app.graph.Node node1 = (app.graph.Node) o1;
        app.graph.Node node2 = (app.graph.Node) o2;
        // The arguments are passed in swapped order so that larger counts come first: with counts
        // 5 and 2, the node with 5 gets a negative result.
        return app.util.SortUtil.compare(this.nodePorts[node2.getIndex()], this.nodePorts[node1.getIndex()]);
    }
}
