/*
 * Holds a route owner plus forward and flipped flags, while every edge, node, anchor and candidate
 * getter returns null and getCode returns 0. withEndpoint turns that state into a new
 * EndpointPair, placing the given anchor in the source or target slot of the pair.
 */
package app.sorting;

import java.util.Collection;
import app.graph.Edge;
import app.graph.Node;
import layout.Anchor;

class DefaultEndpoint implements EndpointPlacement
{
    final RouteOwner owner;
    boolean forward;
    boolean flipped;
    
    public void setForward( boolean forward )
    {
        this.forward = forward;
    }
    
    public boolean isForward( )
    {
        return forward;
    }
    
    DefaultEndpoint( RouteOwner owner )
    {
        this.owner = owner;
    }
    
    public RouteOwner getOwner( )
    {
        return owner;
    }
    
    public Edge getEdge( )
    {
        return null;
    }
    
    public Node getNode( )
    {
        return null;
    }
    
    public Object getTag( )
    {
        return null;
    }
    
    public Object getValue( )
    {
        return null;
    }
    
    public Object getData( )
    {
        return null;
    }
    
    public byte getCode( )
    {
        return 0;
    }
    
    public boolean isFlipped( )
    {
        return flipped;
    }
    
    public void setReversed( boolean reversed )
    {
        this.flipped = reversed;
    }
    
    public Anchor getEnd( )
    {
        return null;
    }
    
    public Collection getCandidates( )
    {
        return null;
    }
    
    public Anchor getOtherEnd( )
    {
        return null;
    }
    
    public Collection getOtherCandidates( )
    {
        return null;
    }
    
    public boolean isOriented( )
    {
        return isForward( );
    }
    
    public EdgeRouteInfo withEndpoint( boolean source, Anchor end )
    {
        EndpointPair endPair = null;
        
        // When flipped, the anchor and the two candidate lists go into the opposite slots and the
        // pair is marked reversed; with Config.enabled false that pair is returned at once.
        if ( isFlipped( ) )
        {
            endPair = new EndpointPair( getEdge( ), getOwner( ), ( source ? null : end ), getOtherCandidates( ), ( source ? end : null ), getCandidates( ) );
            endPair.setReversed( true );
            
            if ( !Config.enabled )
            {
                return endPair;
            }
        }
        
        // Unflipped order: for source true the anchor fills the first slot beside getCandidates
        // and the second anchor slot stays null; for source false it is the other way round.
        endPair = new EndpointPair( getEdge( ), getOwner( ), ( source ? end : null ), getCandidates( ), ( source ? null : end ), getOtherCandidates( ) );
        return endPair;
    }
}
