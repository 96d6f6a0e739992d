package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * Tells a self-loop router's route strategy on which side (top 0, right 1, bottom 2, left 3) each
 * end of an edge lies, from the router's anchors for it.
 */
class EdgeRouteInfoCallback
{
    private final EdgeRouter router;
    private final AbstractGraphLayout graph;
    private final RoutingContext context;
    
    EdgeRouteInfoCallback( EdgeRouter router, AbstractGraphLayout graph, RoutingContext context )
    {
        this.router = router;
        this.graph = graph;
        this.context = context;
    }
    
    int sideOf( Edge edge, boolean source )
    {
        return sideOf( router, graph, context, edge, source );
    }
    
    /**
     * A source end without a single side counts as bottom, a target end as top.
     */
    static int sideOf( EdgeRouter router, AbstractGraphLayout graph, RoutingContext context, Edge edge, boolean source )
    {
        return source ? MathUtil.toSide( router.startAnchor( graph, context, edge ).getSide( ), 2 )
                : MathUtil.toSide( router.endAnchor( graph, context, edge ).getSide( ), 0 );
    }
}
