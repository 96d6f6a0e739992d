package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The edge's target point as an offset from its node's centre (null for the centre).
 */
class TargetOffsetProvider extends RouterData
{
    TargetOffsetProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return graph.getTargetPoint( edge );
    }
}
