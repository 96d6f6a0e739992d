package app.sorting;

import java.util.Collection;
import layout.Anchor;

/**
 * The constraints of an edge's two ends: the anchor and the port candidates of its source end
 * (getEnd, getCandidates) and of its target end (getOtherEnd, getOtherCandidates). The other
 * names are the same four values.
 */
interface EdgeRouteInfo
{
    Anchor getEnd( );
    
    Collection getCandidates( );
    
    Anchor getOtherEnd( );
    
    Collection getOtherCandidates( );
    
    default Anchor getSourceConstraint( )
    {
        return getEnd( );
    }
    
    default Anchor getStartAnchor( )
    {
        return getEnd( );
    }
    
    default Anchor getTargetConstraint( )
    {
        return getOtherEnd( );
    }
    
    default Anchor getEndAnchor( )
    {
        return getOtherEnd( );
    }
    
    default Collection getSourceCandidates( )
    {
        return getCandidates( );
    }
    
    default Collection getStartCandidates( )
    {
        return getCandidates( );
    }
    
    default Collection getTargetCandidates( )
    {
        return getOtherCandidates( );
    }
    
    default Collection getEndCandidates( )
    {
        return getOtherCandidates( );
    }
}
