package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The side index of the edge's source end, an Integer.
 */
class SourceSideProvider extends RouterData
{
    SourceSideProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return Integer.valueOf( EdgeRouteInfoCallback.sideOf( router, graph, context, edge, true ) );
    }
}
