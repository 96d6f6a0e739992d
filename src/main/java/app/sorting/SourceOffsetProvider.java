package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The edge's source point as an offset from its node's centre (null for the centre).
 */
class SourceOffsetProvider extends RouterData
{
    SourceOffsetProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return graph.getSourcePoint( edge );
    }
}
