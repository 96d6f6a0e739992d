package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.util.SortUtil;
import layout.AbstractGraphLayout;

/**
 * Orders a node's self-loops by how many corners they turn: loops with both ends on one side
 * first, then those round one corner, then those to the opposite side, so that later, wider
 * loops run outside earlier ones. Equal loops keep their order.
 */
class NodeOrder implements Comparator
{
    private final EdgeRouteInfoCallback sides;
    
    NodeOrder( EdgeRouter router, AbstractGraphLayout graph, RoutingContext context )
    {
        this.sides = new EdgeRouteInfoCallback( router, graph, context );
    }
    
    public int compare( Object a, Object b )
    {
        return SortUtil.compare( corners( ( Edge ) a ), corners( ( Edge ) b ) );
    }
    
    private int corners( Edge edge )
    {
        int turns = ( 4 + sides.sideOf( edge, false ) - sides.sideOf( edge, true ) ) & 3;
        return turns == 3 ? 1 : turns;
    }
}
