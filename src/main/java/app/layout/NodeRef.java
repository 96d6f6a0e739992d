/*
 * Holds the edge that a layout node stands for.
 */
package app.layout;

class NodeRef {
    private final app.graph.Edge edge;

    public NodeRef(app.graph.Edge edge) {
        this.edge = edge;
    }

    public app.graph.Edge getEdge() {
        return edge;
    }
}
