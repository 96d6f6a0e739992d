/*
 * Holds one layer's nodes and edges in lists, plus a subgraph and route data that callers set and
 * read back. Nodes and edges are only appended. A node can be removed singly, while clear replaces
 * both lists with new empty ones.
 */
package app.sorting;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.ListNode;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.Subgraph;
import layout.routing.RouteData;

/**
 * One layer of a PortSequence: its role, its position (kept by the sequence) and its nodes.
 */
final class PortEntry implements NodeContext
{
    private final byte role;
    /**
     * Not final and package-visible, so code outside this class can change the position.
     */
    int index;
    private NodeList nodes = new NodeList( );
    private EdgeList edges = new EdgeList( );
    private Subgraph subgraph;
    private RouteData routeInfo;
    
    PortEntry( PortSequence sequence, byte role, int index )
    {
        this.role = role;
        this.index = index;
    }
    
    public void addNode( Node node )
    {
        nodes.add( node );
    }
    
    public void removeNode( Node node )
    {
        // Scans from the first cell and removes only the first cell holding this same node by
        // identity; a node that is absent leaves the list unchanged.
        for ( ListNode cell = nodes.firstCell( ); cell != null; cell = cell.next( ) )
        {
            if ( cell.value( ) == node )
            {
                nodes.remove( cell );
                return;
            }
        }
    }
    
    public void addEdge( Edge edge )
    {
        edges.add( edge );
    }
    
    /**
     * Empties the layer of nodes and edges.
     */
    public void clear( )
    {
        // New lists are made rather than emptied, so a list handed out earlier by getNodeList
        // keeps its old nodes.
        nodes = new NodeList( );
        edges = new EdgeList( );
    }
    
    public NodeList getNodeList( )
    {
        return nodes;
    }
    
    public int getCount( )
    {
        return nodes.size( );
    }
    
    public byte getRole( )
    {
        return role;
    }
    
    public Subgraph getSubgraph( )
    {
        return subgraph;
    }
    
    public void setSubgraph( Subgraph subgraph )
    {
        this.subgraph = subgraph;
    }
    
    public RouteData getRouteInfo( )
    {
        return routeInfo;
    }
    
    public void setRouteInfo( RouteData data )
    {
        this.routeInfo = data;
    }
}
