/*
 * A data provider that gives the router's margin, boxed as a Double, for every edge whatever the
 * edge or graph.
 */
package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The router's margin, a Double.
 */
class MarginProvider extends RouterData
{
    MarginProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return Double.valueOf( EdgeRouter.getMargin( router ) );
    }
}
