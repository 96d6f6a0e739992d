package app.sorting;

import java.util.Collection;
import app.graph.Edge;
import layout.Anchor;

/**
 * Route info holding an edge's source anchor and candidates and its target anchor and candidates;
 * any of them may be null.
 */
class EndpointPair implements EdgeRouteInfo
{
    private final Anchor end;
    private final Collection candidates;
    private final Anchor otherEnd;
    private final Collection otherCandidates;
    private boolean reversed;
    
    EndpointPair( Edge edge, RouteOwner owner, Anchor end, Collection candidates, Anchor otherEnd, Collection otherCandidates )
    {
        this.end = end;
        this.candidates = candidates;
        this.otherEnd = otherEnd;
        this.otherCandidates = otherCandidates;
    }
    
    /**
     * Marks the two ends as swapped against the edge's direction.
     */
    public void setReversed( boolean reversed )
    {
        this.reversed = reversed;
    }
    
    public Anchor getEnd( )
    {
        return end;
    }
    
    public Collection getCandidates( )
    {
        return candidates;
    }
    
    public Anchor getOtherEnd( )
    {
        return otherEnd;
    }
    
    public Collection getOtherCandidates( )
    {
        return otherCandidates;
    }
}
