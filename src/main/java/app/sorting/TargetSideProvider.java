package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The side index of the edge's target end, an Integer.
 */
class TargetSideProvider extends RouterData
{
    TargetSideProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return Integer.valueOf( EdgeRouteInfoCallback.sideOf( router, graph, context, edge, false ) );
    }
}
