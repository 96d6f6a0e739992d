package app.sorting;

import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.ListNode;

/**
 * A node's self-loop router: its loops and, per side, three segments where loop ends sit (left,
 * centre and right third of the side, read clockwise).
 */
class Router
{
    private final EdgeList edges = new EdgeList( );
    private final Segment[ ] segments = new Segment[ 12 ];
    
    Router( RouterInput input )
    {
        for ( int i = 0; i < segments.length; i++ )
        {
            segments[ i ] = new Segment( input, i / 3, i % 3 );
        }
    }
    
    void addEdge( Edge edge )
    {
        edges.add( edge );
    }
    
    EdgeList entries( )
    {
        return edges;
    }
    
    ListNode firstEdge( )
    {
        return edges.firstCell( );
    }
    
    Segment leftSegment( int side )
    {
        return segments[ side * 3 ];
    }
    
    Segment centerSegment( int side )
    {
        return segments[ side * 3 + 1 ];
    }
    
    Segment rightSegment( int side )
    {
        return segments[ side * 3 + 2 ];
    }
}
