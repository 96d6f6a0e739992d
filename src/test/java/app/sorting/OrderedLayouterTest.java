/*
 * Checks that OrderedLayouter hands each group of a graph to its layerer alone, with only that
 * group's nodes and edges in the graph, and merges the groups' ports in the order a comparator
 * gives their node lists; a graph of one group goes to the layerer as the main group itself.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.NodeList;
import java.util.ArrayList;
import java.util.Comparator;
import layout.AbstractGraphLayout;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class OrderedLayouterTest
{
    private final DefaultGraphLayout layout = new DefaultGraphLayout( );
    private final Node a = layout.createNode( ), b = layout.createNode( ), c = layout.createNode( ), d = layout.createNode( );
    /**
     * Records each layerer call as the group passed in followed by "nodes/edges" of the graph it
     * saw.
     */
    private final ArrayList calls = new ArrayList( );
    
    /** Layer 1 for visible nodes with an incoming edge, layer 0 for the others. */
    private final Layerer layerer = new Layerer( )
    {
        public void layoutGraph( AbstractGraphLayout l, NodeGroup group, RoutingContext context )
        {
            calls.add( group );
            calls.add( l.nodeCount( ) + "/" + l.edgeCount( ) );
            group.addPort( ( byte ) 0, 0 );
            group.addPort( ( byte ) 0, 1 );
            for ( NodeCursor nc = l.nodes( ); nc.ok( ); nc.next( ) )
                group.getPort( nc.node( ).inDegree( ) > 0 ? 1 : 0 ).addNode( nc.node( ) );
        }
    };
    
    @Test
    public void layersEachGroupAloneAndMergesThemInComparatorOrder( )
    {
        layout.createEdge( a, b );
        layout.createEdge( c, d );
        Comparator lastGroupFirst = new Comparator( )
        {
            public int compare( Object x, Object y )
            {
                // Higher first-node index first, so the group holding c and d comes before the one
                // holding a and b.
                return ( ( NodeList ) y ).firstNode( ).index( ) - ( ( NodeList ) x ).firstNode( ).index( );
            }
        };
        RoutingContext context = new RoutingContext( );
        NodeGroup main = context.newGroup( );
        new OrderedLayouter( layerer, new DefaultSorter( ), lastGroupFirst ).layoutGraph( layout, main, context );
        // Each of the two calls sees one group, 2 nodes and 1 edge.
        assertEquals( "2/1", calls.get( 1 ) );
        assertEquals( "2/1", calls.get( 3 ) );
        // Port 0 holds the sources c and a, port 1 their targets d and b, each in the comparator's
        // order.
        assertEquals( "n2,n0", names( main.getPort( 0 ) ) );
        assertEquals( "n3,n1", names( main.getPort( 1 ) ) );
        // The graph holds all 4 nodes and 2 edges again afterwards.
        assertEquals( "4/2", layout.nodeCount( ) + "/" + layout.edgeCount( ) );
    }
    
    @Test
    public void singleGroupGoesStraightToTheLayererAndNullsAreRejected( )
    {
        layout.createEdge( a, b );
        layout.createEdge( b, c );
        layout.createEdge( d, c );
        RoutingContext context = new RoutingContext( );
        NodeGroup main = context.newGroup( );
        new OrderedLayouter( layerer ).layoutGraph( layout, main, context );
        // a, b, c and d are all joined, so there is one call, on main itself.
        assertEquals( 2, calls.size( ) );
        assertSame( main, calls.get( 0 ) );
        try { new OrderedLayouter( null ); fail( ); } catch ( IllegalArgumentException expected ) { }
        try { new OrderedLayouter( layerer, null, null ); fail( ); } catch ( IllegalArgumentException expected ) { }
    }
    
    private static String names( NodeContext layer )
    {
        // First and last node of the layer's list, joined by a comma.
        return layer.getNodeList( ).nodeCursor( ).current( ) + "," + layer.getNodeList( ).lastCell( ).value( );
    }
}
