package app.sorting;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import layout.NodeBox;

/**
 * A third of one side of a node (part 0, 1 or 2 read clockwise) holding the loop ends registered
 * at it. Positions run clockwise along the side from its start, 0 to the side's length.
 */
class Segment
{
    private final RouterInput input;
    private final int side;
    private final int part;
    private final EdgeList ends = new EdgeList( );
    private int next;
    
    Segment( RouterInput input, int side, int part )
    {
        this.input = input;
        this.side = side;
        this.part = part;
    }
    
    void addEdge( Edge edge )
    {
        ends.add( edge );
    }
    
    /**
     * The position for the next end, cycling through one slot per registered end. The slots of
     * the outer thirds start at the corner, those of the centre alternate round the middle,
     * first before it, so loops taken in order nest.
     */
    double position( )
    {
        NodeBox box = input.graph.getNodeBox( input.node );
        double third = ( side % 2 == 0 ? box.getWidth( ) : box.getHeight( ) ) / 3;
        double step = third / ( ends.size( ) + 1 );
        int k = next;
        next = ( next + 1 ) % ends.size( );
        switch ( part )
        {
            case 0:
                return ( k + 1 ) * step;
            case 2:
                return 3 * third - ( k + 1 ) * step;
            default:
                return 1.5 * third + ( k % 2 == 0 ? -1 : 1 ) * ( k / 2 + 1 ) * step;
        }
    }
    
    /**
     * The point at the position, moved outwards by offset, as an offset from the node centre.
     */
    Point pointAt( double position, double offset )
    {
        NodeBox box = input.graph.getNodeBox( input.node );
        double w = box.getWidth( ) / 2, h = box.getHeight( ) / 2;
        switch ( side )
        {
            case 0:
                return new Point( position - w, -h - offset );
            case 1:
                return new Point( w + offset, position - h );
            case 2:
                return new Point( w - position, h + offset );
            default:
                return new Point( -w - offset, h - position );
        }
    }
}
