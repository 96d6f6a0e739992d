package app.sorting;

import app.graph.BoolMap;
import app.graph.Edge;
import layout.AbstractGraphLayout;

/**
 * A data provider giving, per edge, a value of a self-loop router; registered on the graph while
 * the router routes.
 */
abstract class RouterData extends BoolMap
{
    final EdgeRouter router;
    final RoutingContext context;
    
    RouterData( EdgeRouter router, RoutingContext context )
    {
        this.router = router;
        this.context = context;
    }
    
    public Object get( Object edge )
    {
        return valueOf( ( Edge ) edge, ( AbstractGraphLayout ) ( ( Edge ) edge ).getGraph( ) );
    }
    
    abstract Object valueOf( Edge edge, AbstractGraphLayout graph );
}
