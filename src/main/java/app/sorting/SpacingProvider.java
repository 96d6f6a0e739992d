/*
 * Gives one value for any edge: valueOf ignores both the edge and the layout and reads only the
 * spacing of the router passed to the constructor.
 */
package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * The router's spacing, a Double.
 */
class SpacingProvider extends RouterData
{
    SpacingProvider( EdgeRouter router, RoutingContext context )
    {
        super( router, context );
    }
    
    Object valueOf( Edge edge, AbstractGraphLayout graph )
    {
        return Double.valueOf( EdgeRouter.getSpacing( router ) );
    }
}
