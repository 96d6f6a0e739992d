/*
 * Node state tied to a single edge, carrying a state byte and a lazily created list of further
 * edges. The list exists only while it holds entries: addEdge creates it on first use and
 * removeEdge discards it once it empties. Until the list exists again, getEdges and getEdgeSet
 * return null and edgeCount returns 0.
 */
package app.sorting;

import app.graph.Edge;
import app.graph.ListNode;
import app.graph.ListNodeList;

class GraphNodeState extends GraphNodeBase {

    static final byte STATE_NONE = 0;

    static final byte STATE_ACTIVE = 1;

    static final byte STATE_DONE = 2;

    private Edge edge;

    private ListNodeList edges;

    /**
     * Holds 0, STATE_NONE, until setState is called.
     */
    private byte state;

    GraphNodeState(Edge edge, NodeOwner owner)
    {
        super(null, owner);
        this.edge = edge;
    }

    public Edge getEdge()
    {
        return edge;
    }

    public byte getKind()
    {
        return 17;
    }

    public byte getState()
    {
        return state;
    }

    public void setState(final byte state)
    {
        this.state = state;
    }

    public ListNode getEdges()
    {
        return (edges != null) ? edges.first() : null;
    }

    public ListNode addEdge(Edge edge)
    {
        if(edges == null)
            edges = new ListNodeList();
        return edges.entryFor(edge);
    }

    public void removeEdge(ListNode cell)
    {
        if(edges != null)
        {
            edges.remove(cell);
            if(edges.isEmpty())
                edges = null;
        }
    }

    public int edgeCount()
    {
        return (edges != null) ? edges.size() : 0;
    }

    public ListNodeList getEdgeSet()
    {
        return edges;
    }
}
