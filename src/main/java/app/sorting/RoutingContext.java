package app.sorting;

import java.util.HashMap;
import app.graph.Edge;
import app.graph.Node;

/**
 * The routing state of one layout run: each edge's route info and each node's route info. An edge
 * or node without one set gets an unconstrained one on its first request.
 */
public class RoutingContext
{
    private final HashMap edgeInfos = new HashMap( );
    private final HashMap nodeInfos = new HashMap( );
    
    /**
     * A new, empty sequence of layers bound to this context.
     */
    public NodeGroup newGroup( )
    {
        return new PortSequence( this );
    }
    
    EdgeRouteInfo getEdgeInfo( Edge edge )
    {
        EdgeRouteInfo info = ( EdgeRouteInfo ) edgeInfos.get( edge );
        if ( info == null )
        {
            info = new EndpointPair( edge, null, null, null, null, null );
            edgeInfos.put( edge, info );
        }
        return info;
    }
    
    void setEdgeInfo( Edge edge, EdgeRouteInfo info )
    {
        edgeInfos.put( edge, info );
    }
    
    NodeRouteInfo getNodeInfo( Node node )
    {
        NodeRouteInfo info = ( NodeRouteInfo ) nodeInfos.get( node );
        if ( info == null )
        {
            info = new NodeRouteInfo( node, 0, 0 );
            nodeInfos.put( node, info );
        }
        return info;
    }
}
