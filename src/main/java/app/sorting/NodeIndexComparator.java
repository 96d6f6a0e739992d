package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.util.SortUtil;

/**
 * Compares 2 edge elements based on the sort indices of their target nodes.
 */
class NodeIndexComparator implements Comparator
{
    private final NodeOrdering owner;
    
    NodeIndexComparator( NodeOrdering owner )
    {
        this.owner = owner;
    }
    
    /**
     * Edges are ordered by the owner's index array at each target node's index, after the value is
     * cast to int. Edges that share a target compare equal.
     */
    public int compare( Object left, Object right )
    {
        return SortUtil.compare( ( int ) NodeOrdering.indicesOf( owner )[ ( ( Edge ) left ).getTarget( ).getIndex( ) ], ( int ) NodeOrdering.indicesOf( owner )[ ( ( Edge ) right ).getTarget( ).getIndex( ) ] );
    }
}
