package app.sorting;

import java.util.List;
import app.geom.Point;
import app.graph.Edge;
import layout.AbstractGraphLayout;
import layout.BendList;

/**
 * Writes the bends a self-loop router's route strategy computed onto the edge.
 */
class EdgePathCallback
{
    private final AbstractGraphLayout graph;
    
    EdgePathCallback( EdgeRouter router, AbstractGraphLayout graph, RoutingContext context )
    {
        this.graph = graph;
    }
    
    /**
     * Replaces the edge's bends by the given points; its end points stay.
     */
    void setBends( Edge edge, List points )
    {
        BendList bends = graph.getBends( edge );
        bends.clear( );
        for ( int i = 0; i < points.size( ); i++ )
        {
            Point p = ( Point ) points.get( i );
            bends.addPoint( p.x, p.y );
        }
    }
}
