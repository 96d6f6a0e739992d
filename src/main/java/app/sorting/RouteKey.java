package app.sorting;

import java.util.ArrayList;
import app.geom.Bounds;
import app.geom.Point;
import app.graph.Edge;
import app.graph.ListNode;
import app.graph.Node;
import layout.AbstractGraphLayout;
import layout.NodeBox;

/**
 * The route strategy of a self-loop router, and the keys of the data providers the router
 * registers while it routes. It routes a node's loops round the node, each loop margin plus
 * spacing for each loop before it beyond what blocks the sides it passes.
 */
class RouteKey
{
    static final Object MARGIN_KEY = "app.sorting.RouteKey.MARGIN_KEY";
    static final Object SPACING_KEY = "app.sorting.RouteKey.SPACING_KEY";
    static final Object SOURCE_SIDE_KEY = "app.sorting.RouteKey.SOURCE_SIDE_KEY";
    static final Object TARGET_SIDE_KEY = "app.sorting.RouteKey.TARGET_SIDE_KEY";
    static final Object SOURCE_OFFSET_KEY = "app.sorting.RouteKey.SOURCE_OFFSET_KEY";
    static final Object TARGET_OFFSET_KEY = "app.sorting.RouteKey.TARGET_OFFSET_KEY";
    
    private final double margin;
    private final double spacing;
    private RoutingContext context;
    private byte side;
    private int direction;
    
    RouteKey( double margin, double spacing )
    {
        this.margin = margin;
        this.spacing = spacing;
    }
    
    void setContext( RoutingContext context )
    {
        this.context = context;
    }
    
    void setSide( byte side )
    {
        this.side = side;
    }
    
    void setDirection( int direction )
    {
        this.direction = direction;
    }
    
    /**
     * Gives each loop from first on bends running from its source point out to its source side's
     * line, round the corners clockwise (counter-clockwise when the target side is the next one
     * counter-clockwise) to its target side's line and in to its target point. A side's line lies
     * the loop's distance beyond the box and the side's blocking outline (top 0, right 1, bottom
     * 2, left 3; null for none). The node's box must be at the origin.
     */
    void route( AbstractGraphLayout graph, Node node, ListNode first, EdgeRouteInfoCallback sides,
            EdgePathCallback paths, Bounds[ ] blocking, RouteStrategy policy, NodeMetrics metrics )
    {
        NodeBox box = graph.getNodeBox( node );
        double distance = margin;
        for ( ListNode cell = first; cell != null; cell = cell.next( ), distance += spacing )
        {
            Edge edge = ( Edge ) cell.value( );
            double[ ] lines = new double[ 4 ];
            for ( int s = 0; s < 4; s++ )
            {
                lines[ s ] = line( blocking[ s ], s, box, distance );
            }
            int s1 = sides.sideOf( edge, true );
            int s2 = sides.sideOf( edge, false );
            int turn = ( ( 4 + s2 - s1 ) & 3 ) == 3 ? 3 : 1;
            ArrayList bends = new ArrayList( );
            bends.add( project( graph.getSourcePointAbsolute( edge ), s1, lines ) );
            for ( int s = s1; s != s2; s = ( s + turn ) & 3 )
            {
                int t = ( s + turn ) & 3;
                bends.add( s % 2 == 0 ? new Point( lines[ t ], lines[ s ] ) : new Point( lines[ s ], lines[ t ] ) );
            }
            bends.add( project( graph.getTargetPointAbsolute( edge ), s2, lines ) );
            paths.setBends( edge, bends );
        }
    }
    
    /**
     * The y of the line beyond the top or bottom, or the x of the line beyond the right or left.
     */
    private static double line( Bounds blocking, int side, NodeBox box, double distance )
    {
        double edge = side == 1 ? box.getWidth( ) : ( side == 2 ? box.getHeight( ) : 0.0 );
        if ( side == 0 || side == 3 )
        {
            return Math.min( edge, blocking == null ? edge : blocking.reach( -Double.MAX_VALUE, Double.MAX_VALUE ) ) - distance;
        }
        return Math.max( edge, blocking == null ? edge : blocking.reach( -Double.MAX_VALUE, Double.MAX_VALUE ) ) + distance;
    }
    
    private static Point project( Point p, int side, double[ ] lines )
    {
        return side % 2 == 0 ? new Point( p.x, lines[ side ] ) : new Point( lines[ side ], p.y );
    }
}
