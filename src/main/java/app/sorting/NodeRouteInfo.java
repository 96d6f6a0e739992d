package app.sorting;

import app.geom.Bounds;
import app.graph.Node;
import layout.NodeBox;

/**
 * A node's routing state: its state code, the node standing for it, its blocking mode (0 keeps
 * blocking outlines) and, per side (top 0, right 1, bottom 2, left 3), the outline of what blocks
 * that side so far.
 */
class NodeRouteInfo
{
    private final Node representative;
    private final int state;
    private final int blockingMode;
    private final Bounds[ ] blocking = new Bounds[ 4 ];
    
    NodeRouteInfo( Node representative, int state, int blockingMode )
    {
        this.representative = representative;
        this.state = state;
        this.blockingMode = blockingMode;
    }
    
    int getState( )
    {
        return state;
    }
    
    Node getRepresentative( )
    {
        return representative;
    }
    
    int getBlockingMode( )
    {
        return blockingMode;
    }
    
    /**
     * The side's outline, made on the first request from that side of the box: over the box's x
     * range at its top or bottom, or over its y range at its left or right. It is kept and grows
     * with what is added to it, so it is in the coordinates of the box as first given.
     */
    Bounds getBlocking( int side, NodeBox box )
    {
        if ( blocking[ side ] == null )
        {
            double x = box.getX( ), y = box.getY( ), w = box.getWidth( ), h = box.getHeight( );
            blocking[ side ] = side % 2 == 0
                    ? new Bounds( x, x + w, side == 0 ? y : y + h )
                    : new Bounds( y, y + h, side == 3 ? x : x + w );
        }
        return blocking[ side ];
    }
}
