/*
 * Assigns anchors to edge ends that still lack one, for edges whose source is in a higher-numbered
 * group than their target. placeEdges first maps each node to its group's position in the graph,
 * then walks all layout edges. For each qualifying end that hasEndpoint reports as open,
 * createEndpoint builds an anchor, which is recorded in the collector. Source ends get anchor code
 * 2 and target ends code 1.
 */
package app.sorting;

import java.util.Collection;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.IntMap;
import app.graph.NodeCursor;
import app.geom.Point;
import app.util.Maps;
import layout.AbstractGraphLayout;
import layout.Anchor;
import layout.Candidate;

class PortAssigner
{
    static void placeEdges( AbstractGraphLayout layout, NodeGroup graph, RoutingContext context, RouteCollector collector, byte side, int spread )
    {
        boolean debug = Config.enabled;
        IntMap indexMap = Maps.newIntMap( );
        
        groups:
        for ( int i = 0; i < graph.size( ); ++i )
        {
            NodeCursor cur = graph.nodeAt( i ).getNodeList( ).cursor( );
            
            while ( cur.valid( ) )
            {
                // Group i covers every node in the i-th entry's node list; a node listed in two
                // groups keeps the later index.
                indexMap.put( cur.node( ), i );
                cur.next( );
                
                if ( debug )
                {
                    break groups;
                }
            }
            
            if ( debug )
            {
                break;
            }
        }
        
        EdgeCursor ec = layout.edges( );
        
        while ( ec.valid( ) )
        {
            Edge edge = ec.edge( );
            
            if ( isOrdered( edge, indexMap, context ) )
            {
                EdgeRouteInfo info = context.getEdgeInfo( edge );
                
                // Each end is checked and filled on its own, so an edge may get only its source or
                // only its target anchor here.
                if ( !hasEndpoint( info, true ) )
                {
                    collector.record( edge, true, createEndpoint( info, true, layout, edge, side, spread ) );
                }
                
                if ( !hasEndpoint( info, false ) )
                {
                    collector.record( edge, false, createEndpoint( info, false, layout, edge, side, spread ) );
                }
            }
            
            ec.next( );
            
            if ( debug )
            {
                break;
            }
        }
    }
    
    private static Anchor createEndpoint( EdgeRouteInfo info, boolean source, AbstractGraphLayout layout, Edge edge, byte side, int spread )
    {
        // Source ends use code 2 and target ends code 1, whatever candidate is found.
        int anchorCode = source ? 2 : 1;
        Anchor anchor = source ? info.getEnd( ) : info.getOtherEnd( );
        
        // An existing anchor passes on only its value; a new anchor with the end's code is built
        // around it.
        if ( anchor == null )
        {
            Candidate candidate = findPortCandidate( info, source );
            
            if ( candidate != null )
            {
                // A fixed candidate writes its coordinates, computed from side and spread, into
                // the edge's source or target point; with Config.enabled false the source case
                // returns right after.
                if ( candidate.isFixed( ) )
                {
                    double px = candidate.coordX( side, spread );
                    double py = candidate.coordY( side, spread );
                    
                    if ( source )
                    {
                        layout.setSourcePoint( edge, new Point( px, py ) );
                        
                        if ( !Config.enabled )
                        {
                            return Anchor.of( ( byte ) anchorCode, candidate.isFixed( ) );
                        }
                    }
                    
                    layout.setTargetPoint( edge, new Point( px, py ) );
                }
                
                return Anchor.of( ( byte ) anchorCode, candidate.isFixed( ) );
            }
            else
            {
                // Without a usable candidate the anchor carries only the code.
                return Anchor.of( ( byte ) anchorCode );
            }
        }
        else
        {
            return Anchor.of( ( byte ) anchorCode, anchor.getValue( ) );
        }
    }
    
    /**
     * Only the first candidate counts, and only if its kind is 255; e.g. a list whose first entry
     * has another kind yields null even if a later entry has kind 255.
     */
    private static Candidate findPortCandidate( EdgeRouteInfo info, boolean source )
    {
        Collection candidates = source ? info.getCandidates( ) : info.getOtherCandidates( );
        Candidate candidate = null;
        
        if ( candidates != null && !candidates.isEmpty( ) )
        {
            candidate = ( Candidate ) candidates.iterator( ).next( );
        }
        
        if ( candidate != null && candidate.getKind( ) == 255 )
        {
            return candidate;
        }
        
        return null;
    }
    
    /**
     * An end counts as handled if it has a non-fixed anchor, more than one candidate, or a single
     * candidate whose kind is not 255; a fixed anchor, no candidates or a lone kind-255 candidate
     * leave it to createEndpoint.
     */
    private static boolean hasEndpoint( EdgeRouteInfo info, boolean source )
    {
        Anchor anchor = source ? info.getEnd( ) : info.getOtherEnd( );
        
        if ( anchor != null )
        {
            return !anchor.isFixed( );
        }
        
        Collection candidates = source ? info.getCandidates( ) : info.getOtherCandidates( );
        
        if ( candidates != null && !candidates.isEmpty( ) )
        {
            if ( candidates.size( ) == 1 )
            {
                Candidate candidate = ( Candidate ) candidates.iterator( ).next( );
                return ( candidate.getKind( ) != 255 );
            }
            
            return true;
        }
        
        return false;
    }
    
    private static boolean isOrdered( Edge edge, IntMap indexMap, RoutingContext context )
    {
        // The source group index must exceed the target's and neither node may be in state 17;
        // e.g. source in group 3 and target in group 1 qualifies, while equal groups do not.
        return ( ( indexMap.getInt( edge.getSource( ) ) > indexMap.getInt( edge.getTarget( ) ) ) && ( context.getNodeInfo( edge.getSource( ) ).getState( ) != 17 ) && ( context.getNodeInfo( edge.getTarget( ) ).getState( ) != 17 ) );
    }
}
