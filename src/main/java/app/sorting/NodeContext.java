/*
 * Declares the operations on a group of nodes: adding nodes and edges, removing nodes, clearing,
 * reading its node list and count, and setting its subgraph and route data. It also fixes the byte
 * codes for the roles that getRole returns.
 */
package app.sorting;

import app.graph.Edge;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.Subgraph;
import layout.routing.RouteData;

public interface NodeContext
{
    static final byte ROLE_NONE   = 0;
    static final byte ROLE_SOURCE = 1;
    static final byte ROLE_TARGET = 2;
    static final byte ROLE_BEND   = 3;
    static final byte ROLE_LABEL  = 4;
    static final byte ROLE_PORT   = 5;
    
    void removeNode( Node node );
    
    void addEdge( Edge edge );
    
    Subgraph getSubgraph( );
    
    void addNode( Node node );
    
    void clear( );
    
    NodeList getNodeList( );
    
    void setSubgraph( Subgraph subgraph );
    
    byte getRole( );
    
    int getCount( );
    
    RouteData getRouteInfo( );
    
    void setRouteInfo( RouteData data );
    
}
