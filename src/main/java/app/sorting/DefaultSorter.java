package app.sorting;

import app.graph.ListNode;
import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * Appends the nodes of each layer of the group to the target's layer of the same number, adding
 * the layers the target lacks; groups merged one after another thus sit side by side.
 */
public class DefaultSorter implements Sorter
{
    public void sort( AbstractGraphLayout layout, RoutingContext context, NodeGroup group, NodeGroup target )
    {
        for ( int i = 0; i < group.size( ); i++ )
        {
            NodeContext layer = group.getPort( i );
            NodeContext into = i < target.size( ) ? target.getPort( i ) : target.addPort( layer.getRole( ), i );
            for ( ListNode cell = layer.getNodeList( ).firstCell( ); cell != null; cell = cell.next( ) )
            {
                into.addNode( ( Node ) cell.value( ) );
            }
        }
    }
}
