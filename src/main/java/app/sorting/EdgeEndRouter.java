/*
 * Chooses the anchor for one end of an edge, using a router that holds a side byte and an index.
 * routeBothSides checks each end, and routeEdge builds a CandidateFinder for that end's node,
 * picks a candidate through CandidateFinder.pickCandidateFor and records any non-null anchor in
 * the collector. createRoute, reached through createRouteFor, turns a candidate's side into an
 * anchor by counting quarter turns in computeSideIndex. A fixed candidate also sets the edge's end
 * point in the layout from the stored side and index.
 */
package app.sorting;

import java.util.Collection;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import app.geom.Point;
import layout.AbstractGraphLayout;
import layout.Anchor;
import layout.Candidate;
import layout.NodePort;

class EdgeEndRouter
{
    /**
     * Side passed to Candidate.codeFor, coordX and coordY; other classes read it through getSide.
     */
    private byte side;
    /**
     * Index passed with side to coordX and coordY of fixed candidates.
     */
    private int index;
    
    public EdgeEndRouter( byte side, int index )
    {
        this.side = side;
        this.index = index;
    }
    
    /**
     * Works on the source node when source is true, else the target. A null anchor means no
     * candidate was picked, and nothing is recorded.
     */
    public Anchor routeEdge( Edge edge, RoutingContext context, AbstractGraphLayout layout, RouteCollector collector, boolean source, BoolMap fixedRoutes )
    {
        Node node = source ? edge.getSource( ) : edge.getTarget( );
        CandidateFinder finder = makeFinder( node, context, fixedRoutes );
        Anchor end = buildRoute( edge, layout, finder, source, context, fixedRoutes );
        
        if ( end != null )
        {
            collector.record( edge, source, end );
        }
        
        return end;
    }
    
    /**
     * Source ends read getCandidates and target ends getOtherCandidates; a null or empty
     * collection counts as none.
     */
    private static boolean hasCandidates( Edge edge, boolean source, RoutingContext context )
    {
        Collection candidates = source ? context.getEdgeInfo( edge ).getCandidates( ) : context.getEdgeInfo( edge ).getOtherCandidates( );
        return ( candidates != null && !candidates.isEmpty( ) );
    }
    
    private static boolean hasEntry( Node node, BoolMap fixedRoutes )
    {
        return ( fixedRoutes != null && fixedRoutes.get( node ) != null );
    }
    
    /**
     * An end can be routed if it has candidates, or if its node has any entry in fixedRoutes;
     * fixedRoutes may be null.
     */
    public boolean isRoutable( Edge edge, boolean source, RoutingContext context, BoolMap fixedRoutes )
    {
        return hasCandidates( edge, source, context ) || hasEntry( source ? edge.getSource( ) : edge.getTarget( ), fixedRoutes );
    }
    
    public void routeBothSides( Edge edge, AbstractGraphLayout layout, RoutingContext context, RouteCollector collector, BoolMap fixedRoutes )
    {
        // Ends whose node has state 15 are skipped here even if routable; the source end is routed
        // before the target end.
        if ( context.getNodeInfo( edge.getSource( ) ).getState( ) != 15 && isRoutable( edge, true, context, fixedRoutes ) )
        {
            routeEdge( edge, context, layout, collector, true, fixedRoutes );
        }
        
        if ( context.getNodeInfo( edge.getTarget( ) ).getState( ) != 15 && isRoutable( edge, false, context, fixedRoutes ) )
        {
            routeEdge( edge, context, layout, collector, false, fixedRoutes );
        }
    }
    
    private CandidateFinder makeFinder( Node node, RoutingContext context, BoolMap fixedRoutes )
    {
        // A node in state 15 is replaced by its representative, so the fixed route is looked up
        // under that node instead.
        if ( context.getNodeInfo( node ).getState( ) == 15 )
        {
            node = context.getNodeInfo( node ).getRepresentative( );
        }
        
        if ( fixedRoutes != null )
        {
            // A fixed entry must be a NodePort; its route seeds the finder, and without an entry a
            // plain finder is made.
            NodePort nodePort = ( NodePort ) fixedRoutes.get( node );
            if ( nodePort != null )
            {
                return new CandidateFinder( EdgeEndRouter.this, nodePort.getRoute( ), null );
            }
        }
        
        return new CandidateFinder( this );
    }
    
    /**
     * Codes 255, 32, 16, 128 and 64 are first replaced by the matching parameter. Then 1,
     * 4, 2 and 8 become 0, 1, 2 and 3 turns, and any other code counts as 0 turns. The result is
     * always in 0..3. Example: side code 8 (3 turns) against reference 4 (1 turn) gives 2. Side
     * code 1 against reference 8 gives 0 + 4 - 3 = 1.
     */
    final int computeSideIndex( int reference, int side16, int side32, int side128, int side64, int fallback, Candidate candidate )
    {
    	// Both side codes are mapped to quarter turns; the result is their difference modulo four.
    	boolean debug = Config.enabled;
    	
    	// The side code comes from the candidate for this router's side; codes not listed in this
    	// switch pass through unchanged to the turn mapping.
    	int sideCode = candidate.codeFor( side );
    	switch ( sideCode )
    	{
    	case 255:
    		sideCode = fallback;
    		if ( !debug ) break;
    		
    	case 32:
    		sideCode = side32;
    		if ( !debug ) break;
    		
    	case 16:
    		sideCode = side16;
    		if ( !debug ) break;
    		
    	case 128:
    		sideCode = side128;
    		if ( !debug ) break;
    		
    	case 64:
    		sideCode = side64;
    	}
    	
    	int sideTurns = 0;
    	switch ( sideCode )
    	{
    	case 1:
    		sideTurns = 0;
    		if ( !debug ) break;
    		
    	case 4:
    		sideTurns = 1;
    		if ( !debug ) break;
    		
    	case 2:
    		sideTurns = 2;
    		if ( !debug ) break;
    		
    	case 8:
    		sideTurns = 3;
    	}
    	
    	// The reference goes through the same replacement and turn mapping as the side code.
    	int referenceCode = reference;
    	switch ( referenceCode )
    	{
    	case 255:
    		referenceCode = fallback;
    		if ( !debug ) break;
    		
    	case 32:
    		referenceCode = side32;
    		if ( !debug ) break;
    		
    	case 16:
    		referenceCode = side16;
    		if ( !debug ) break;
    		
    	case 128:
    		referenceCode = side128;
    		if ( !debug ) break;
    		
    	case 64:
    		referenceCode = side64;
    	}
    	
    	int referenceTurns = 0;
    	switch ( referenceCode )
    	{
    	case 1:
    		referenceTurns = 0;
    		if ( !debug ) break;
    		
    	case 4:
    		referenceTurns = 1;
    		if ( !debug ) break;
    		
    	case 2:
    		referenceTurns = 2;
    		if ( !debug ) break;
    		
    	case 8:
    		referenceTurns = 3;
    	}
    	
    	// Adding 4 keeps the difference non-negative; e.g. side code 4 (1 turn) against reference
    	// 2 (2 turns) gives 1 + 4 - 2 = 3.
    	if ( sideTurns < referenceTurns )
    	{
    		sideTurns += 4;
    	}
    	
    	return sideTurns - referenceTurns;
    }
    
    private Anchor buildRoute( Edge edge, AbstractGraphLayout layout, CandidateFinder finder, boolean source, RoutingContext context, BoolMap fixedRoutes )
    {
     	// All candidate selection is handed to CandidateFinder together with the fixed routes.
     	return CandidateFinder.pickCandidateFor( finder, edge, source, layout, context, fixedRoutes );
    }
    
    /**
     * The reference code 1 is always 0 turns, so the result is the candidate side's own turn
     * count. For a source end, code 255 becomes 2 and therefore 2 turns. A fixed candidate also
     * writes its coordinate into the edge's source or target point.
     */
    private Anchor createRoute( AbstractGraphLayout layout, Edge edge, Candidate candidate, boolean source )
    {
    	// Source ends pass 2 as fallback and side16 and 1 as side32, target ends swap those to 1,
    	// 1 and 2; side128 and side64 are 8 and 4 for both.
    	int turns = source ? computeSideIndex( 1, 2, 1, 8, 4, 2, candidate ) : computeSideIndex( 1, 1, 2, 8, 4, 1, candidate );
    	
    	if ( candidate.isFixed( ) )
    	{
    		Point p = new Point( candidate.coordX( side, index ), candidate.coordY( side, index ) );
    		
    		if ( source )
    		{
    			// With Config.enabled false only the source point is written for a source end.
    			layout.setSourcePoint( edge, p );
    			
        		if ( Config.enabled )
        		{
        			layout.setTargetPoint( edge, p );
        		}
    		}
    		else
    		{
    			layout.setTargetPoint( edge, p );
    		}
    	}
    	
    	// Turns map back to codes: 1 to 4, 2 to 2, 3 to 8, and anything else to 1; e.g. a
    	// candidate side code 8 gives 3 turns and an anchor with code 8.
    	switch ( turns )
    	{
    	case 1:
    		return Anchor.of( ( byte ) 4, candidate.isFixed( ) );
    		
    	case 2:
    		return Anchor.of( ( byte ) 2, candidate.isFixed( ) );
    		
    	case 3:
    		return Anchor.of( ( byte ) 8, candidate.isFixed( ) );
    		
    	default:
    		return Anchor.of( ( byte ) 1, candidate.isFixed( ) );
    	}
    }
    
    /**
     * Static entry to the private createRoute for code that holds a router.
     */
    final static Anchor createRouteFor( EdgeEndRouter router, AbstractGraphLayout layout, Edge edge, Candidate candidate, boolean source )
    {
    	return router.createRoute( layout, edge, candidate, source );
    }
    
    /**
     * Checks only the candidate lists; unlike isRoutable, fixed routes are not considered.
     */
    final static boolean canRoute( Edge edge, boolean source, RoutingContext context )
    {
    	return hasCandidates( edge, source, context );
    }
    
    final static byte getSide( EdgeEndRouter router )
    {
        return router.side;
    }
    
    final static int getIndex( EdgeEndRouter router )
    {
        return router.index;
    }
}
