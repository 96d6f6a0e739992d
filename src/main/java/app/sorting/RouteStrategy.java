package app.sorting;

import app.geom.PathInfo;
import app.graph.BoolMap;
import app.graph.Edge;
import layout.AbstractGraphLayout;
import layout.LabelItem;
import layout.LayoutKeys;

/**
 * Where a self-loop router finds an edge's labels and on which segments it expects them.
 */
class RouteStrategy
{
    private final boolean horizontal;
    
    /**
     * With horizontal true labels are expected on horizontal segments, otherwise on vertical ones.
     */
    RouteStrategy( boolean horizontal )
    {
        this.horizontal = horizontal;
    }
    
    /**
     * The labels stored for the edge under LayoutKeys.EDGE_LABELS, or null.
     */
    LabelItem[ ] getLabels( AbstractGraphLayout graph, Edge edge )
    {
        BoolMap labels = graph.getDataMap( LayoutKeys.EDGE_LABELS );
        return labels == null ? null : ( LabelItem[ ] ) labels.get( edge );
    }
    
    boolean prefersHorizontal( Edge edge, PathInfo path, RoutingContext context )
    {
        return horizontal;
    }
    
    /**
     * The label's distance from its edge, a negative one counting as zero.
     */
    static double gapOf( LabelItem label )
    {
        return Math.max( 0, label.getStyle( ).getDistance( ) );
    }
}
