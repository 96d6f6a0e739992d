package app.sorting;

import app.table.Seed;
import app.graph.Edge;
import app.graph.Node;

/**
 * Moves one end of an edge off targetNode onto sourceNode. sourceNode takes targetNode's size and
 * center.
 */
class EdgeSegment
{
    final Edge edge;
    final Node sourceNode;
    final Node targetNode;
    private final LayoutRouter owner;
    private static final long stampKey = Seed.register( -7363494522817292727L, 3003769315300910612L, null ).step( 235629664172350L );
    
    EdgeSegment( LayoutRouter owner, Edge edge, Node sourceNode, Node targetNode )
    {
        this.owner = owner;
        this.edge = edge;
        this.sourceNode = sourceNode;
        this.targetNode = targetNode;
    }
    
    /**
     * targetNode must be an endpoint of the edge, or a RuntimeException is thrown. sourceNode is
     * created in the layout if it is absent. It copies size and center so the reconnected end
     * starts at the same spot. If the edge leaves targetNode, its source is replaced. Otherwise
     * its target is replaced.
     */
    private void attachEdge( )
    {
        long stp = stampKey ^ 0xd09bf171ffdL;
        
        if ( edge.getSource( ) != targetNode && edge.getTarget( ) != targetNode )
        {
            throw new RuntimeException( "Edge should contain endpoint " + targetNode );
        }
        
        if ( !owner.layout.hasNode( sourceNode ) )
        {
            owner.layout.createNode( sourceNode );
        }
        
        owner.layout.setSize( sourceNode, owner.layout.getSize( targetNode ) );
        owner.layout.setCenter( sourceNode, owner.layout.getCenter( targetNode ) );
        boolean outgoing = ( edge.getSource( ) == targetNode );
        
        if ( outgoing )
        {
            owner.layout.reconnect( edge, sourceNode, edge.getTarget( ) );
            
            if ( !Config.enabled )
            {
                return;
            }
        }
        
        owner.layout.reconnect( edge, edge.getSource( ), sourceNode );
    }
    
    static void attach( EdgeSegment segment )
    {
        segment.attachEdge( );
    }
}
