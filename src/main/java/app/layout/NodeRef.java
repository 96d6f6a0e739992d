package app.layout;

/**
 * Marks a node that stands for an edge; label lookups that find it use that edge's labels instead.
 */
class NodeRef {
    private final app.graph.Edge target;

    public NodeRef(app.graph.Edge edge) {
        target = edge;
    }

    public app.graph.Edge getEdge() {
        return target;
    }
}
