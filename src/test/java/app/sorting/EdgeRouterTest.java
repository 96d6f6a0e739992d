/*
 * Routes the self-loops of node v with EdgeRouter, calling addEdges, routeEdges and routeGroups,
 * then showEdges and offsetNodes; each loop goes round a corner of v outside what the group's
 * outlines already hold, and loop anchors come from the other end or the cheapest candidate.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import java.util.Arrays;
import layout.Anchor;
import layout.Candidate;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class EdgeRouterTest
{
    private final DefaultGraphLayout layout = new DefaultGraphLayout( );
    private final Node v = layout.createNode( ), w = layout.createNode( );
    private final Edge loop1 = layout.createEdge( v, v ), vw = layout.createEdge( v, w ), loop2 = layout.createEdge( v, v );
    private final EdgeRouter router = new EdgeRouter( ( byte ) 1, 0, new NodeMetrics( ), new RouteStrategy( true ) );
    private final RoutingContext context = new RoutingContext( );
    private final NodeGroup group = context.newGroup( );
    
    public EdgeRouterTest( )
    {
        layout.setLocationXY( v, 100, 50 );
        layout.setSizeXY( v, 40, 20 );
        // Only v is put in the group; w, the target of vw, is in none.
        group.addPort( ( byte ) 0, 0 ).addNode( v );
    }
    
    /**
     * The i-th bend of the edge as a string, so points compare by their text.
     */
    private String bend( Edge e, int i )
    {
        return layout.getBends( e ).getPoint( i ).toString( );
    }
    
    @Test
    public void routesSelfLoopsRoundTheNodeOutsideWhatBlocksIt( )
    {
        router.addEdges( layout );
        // addEdges takes the two loops out of the graph, leaving only vw.
        assertEquals( 1, layout.edgeCount( ) );
        router.routeEdges( layout, context );
        router.routeGroups( layout, group, context );
        // no constraints: source on the left side, target on the top, round the top left corner
        assertEquals( new Point( -15, -15 ).toString( ), bend( loop1, 1 ) );
        // loop2, routed after loop1, goes 10 further out, round it.
        assertEquals( new Point( -25, -25 ).toString( ), bend( loop2, 1 ) );
        // The left side lies half of v's width of 40 from its centre.
        assertEquals( -20, layout.getSourcePoint( loop1 ).x, 1e-9 );
        // the outlines now hold both loops, so a second run goes beyond them
        router.routeGroups( layout, group, context );
        router.showEdges( layout );
        // showEdges puts both loops back, for 3 edges.
        assertEquals( 3, layout.edgeCount( ) );
        // only edges in the graph move with their node
        router.offsetNodes( layout, group, context );
        assertEquals( new Point( 60, 10 ).toString( ), bend( loop1, 1 ) );
    }
    
    @Test
    public void aSecondPassGoesJustBeyondTheLoopsOfTheFirst( )
    {
        layout.setSizeXY( v, 20, 40 );
        router.setMargin( 12 );
        router.setSpacing( 6 );
        router.addEdges( layout );
        router.routeEdges( layout, context );
        router.routeGroups( layout, group, context );
        router.routeGroups( layout, group, context );
        assertEquals( new Point( -30, -30 ).toString( ), bend( loop1, 1 ) );
    }
    
    @Test
    public void anchorsComeFromTheOtherEndOrTheCheapestCandidate( )
    {
        context.setEdgeInfo( loop1, new EndpointPair( loop1, null, null, null, Anchor.create( ( byte ) 4, true ), null ) );
        Anchor start = router.startAnchor( layout, context, loop1 );
        // loop1's end anchor is strong on side 4, so its start takes side 8, but weak.
        assertEquals( 8, start.getSide( ) );
        assertFalse( start.isStrong( ) );
        assertTrue( router.endAnchor( layout, context, loop1 ).isStrong( ) );
        context.setEdgeInfo( loop2, new EndpointPair( loop2, null, Anchor.create( ( byte ) 1, true ), null, null, null ) );
        // loop2's strong start on side 1 gives its end that same side.
        assertEquals( 1, router.endAnchor( layout, context, loop2 ).getSide( ) );
        context.setEdgeInfo( vw, new EndpointPair( vw, null, null, Arrays.asList( new Object[ ] {
                new Candidate( 4, null, 2, -1 ), new Candidate( 8, new Point( -20, 0 ), 1, -1 ) } ), null, null ) );
        start = router.startAnchor( layout, context, vw );
        // Of the two candidates, side 8 has the lower third argument, 1 against 2; choosing it
        // makes the start strong and copies its point (-20, 0) to vw's source.
        assertEquals( 8, start.getSide( ) );
        assertTrue( start.isStrong( ) );
        assertEquals( new Point( -20, 0 ), layout.getSourcePoint( vw ) );
    }
    
    @Test
    public void strongEndsKeepTheirPoints( )
    {
        context.setEdgeInfo( loop1, new EndpointPair( loop1, null, Anchor.create( ( byte ) 8, true ), null, null, null ) );
        layout.setSourcePoint( loop1, new Point( -20, 5 ) );
        router.addEdge( layout, loop1 );
        router.routeEdges( layout, context );
        router.routeGroups( layout, group, context );
        router.showEdges( layout );
        router.offsetNodes( layout, group, context );
        // A strong start with a set point keeps that point through the whole run, offsetNodes
        // included.
        assertEquals( new Point( -20, 5 ), layout.getSourcePoint( loop1 ) );
        assertEquals( new Point( 85, 65 ).toString( ), bend( loop1, 0 ) );
    }
}
