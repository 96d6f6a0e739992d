/*
 * Chooses the anchor for one end of an edge from a pool of routing candidates and limits how often
 * each candidate may be chosen. A caller goes through pickCandidateFor to pickCandidate. That
 * method reads the stored anchor and the candidates from the RoutingContext or, failing that, from
 * the EntryGroup of the end node in a BoolMap. It then filters the candidates against the stored
 * anchor and picks the cheapest one. The per-candidate counters built in the constructor are
 * shared state: each pick decrements one, and an exhausted counter leaves the ordered list and is
 * skipped from then on.
 */
package app.sorting;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.ListNodeList;
import app.graph.Node;
import layout.AbstractGraphLayout;
import layout.Anchor;
import layout.Candidate;
import app.layout.EntryGroup;
import app.layout.GraphEntry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

class CandidateFinder {

    /**
     * Counters sorted by CounterComparator; the order of this list decides which candidates
     * filterByOrder keeps and in what order, and a counter leaves the list once its count reaches
     * zero.
     */
    private final ListNodeList candidates;
    /**
     * Maps each entry's candidate to its counter, so selectBest can find and decrement the use
     * count of whichever candidate it returns.
     */
    private final HashMap entriesByKey;
    private final EdgeEndRouter router;

    public CandidateFinder(EdgeEndRouter router)
    {
        this(router, (Iterator) null);
    }

    /**
     * With a null iterator both collections stay empty, so no candidate is limited and
     * filterByOrder passes the available collection through unchanged.
     */
    private CandidateFinder(EdgeEndRouter router, Iterator iterator)
    {
        boolean flag = Config.FLAG;
        this.router = router;
        candidates = new ListNodeList();
        entriesByKey = new HashMap();
        if(iterator != null)
        {
            while(iterator.hasNext())
            {
                GraphEntry entry = (GraphEntry)iterator.next();
                CandidateCounter counter = new CandidateCounter(entry, null);
                candidates.add(counter);
                entriesByKey.put(entry.getCandidate(), counter);
                if(flag)
                    return;
                if(flag)
                    break;
            }

            // Sorted only once, after every entry has been added.
            candidates.sort(new CounterComparator(null));
        }
    }

    /**
     * Returns the stored anchor when there are no candidates, or when an anchor exists and no
     * candidate matches it. Otherwise it returns a route built by EdgeEndRouter.createRouteFor
     * from the chosen candidate; without a stored anchor the counter order is tried first through
     * pickFromCollection, then the cheapest matching candidate.
     */
    private Anchor pickCandidate(Edge edge,
                                 boolean atSource,
                                 AbstractGraphLayout layout,
                                 RoutingContext context,
                                 BoolMap groupMap)
    {
        Anchor anchor = storedAnchor(edge, atSource, context);
        Point point = ((atSource) ? layout.getSourcePoint(edge) : layout.getTargetPoint(edge));
        Collection available = collectCandidates(edge, atSource, context, groupMap);
        // With no candidates at all the stored anchor, possibly null, is returned untouched.
        if(available == null || available.isEmpty())
            return anchor;
        Collection matching = filterMatching(available, anchor, point);
        if(matching.isEmpty())
        {
            // A stored anchor that no candidate satisfies is kept rather than replaced.
            if(anchor != null)
            {
                return anchor;
            }
            Anchor picked = pickFromCollection(available, layout, context, edge, atSource);
            if(picked != null)
                return picked;
            Candidate best = selectBest(matching);
            return EdgeEndRouter.createRouteFor(router, layout, edge, best, atSource);
        }
        Anchor picked = null;
        // Only an end without a stored anchor may take the counter-ordered pick; an end with an
        // anchor chooses among the matching candidates.
        if(anchor == null)
            picked = pickFromCollection(available, layout, context, edge, atSource);
        if(picked != null)
            return picked;
        Candidate best = selectBest(matching);
        return EdgeEndRouter.createRouteFor(router, layout, edge, best, atSource);
    }

    private Anchor pickFromCollection(Collection available,
                                      AbstractGraphLayout layout,
                                      RoutingContext context,
                                      Edge edge,
                                      boolean atSource)
    {
        // Returns null when EdgeEndRouter.canRoute refuses this end or every ordered candidate is
        // exhausted, so the caller falls back to the cheapest matching candidate.
        if(EdgeEndRouter.canRoute(edge, atSource, context))
        {
            Collection ordered = filterByOrder(available);
            Candidate best = selectBest(ordered);
            if(best != null)
                return EdgeEndRouter.createRouteFor(router, layout, edge, best, atSource);
        }
        return null;
    }

    /**
     * Reads the end anchor for the target end and the start anchor for the source end from the
     * edge's route info.
     */
    private Anchor storedAnchor(Edge edge, boolean atSource, RoutingContext context)
    {
        return (!atSource) ? context.getEdgeInfo(edge).getEndAnchor() : context.getEdgeInfo(edge).getStartAnchor();
    }

    private Collection filterMatching(Collection available, Anchor anchor, Point point)
    {
        boolean flag = Config.FLAG;
        Collection matching = new ArrayList();
        for(Iterator iterator = available.iterator(); iterator.hasNext();)
        {
            Candidate candidate = (Candidate)iterator.next();
            // A null anchor accepts every candidate, so the result is then a copy of available.
            if(anchor == null || matchesEdge(candidate, anchor, point))
            {
                matching.add(candidate);
                if(flag)
                    break;
            }
        }

        return matching;
    }

    /**
     * Keeps only candidates that still have a counter in the sorted list, in list order; a
     * candidate with no counter or an exhausted one is dropped. Example: list order C, A, B with
     * available {A, C, D} gives [C, A].
     */
    private Collection filterByOrder(Collection available)
    {
        boolean flag = Config.FLAG;
        ArrayList ordered = new ArrayList();
        // With no counters the input itself is returned, not a copy.
        if(candidates.isEmpty())
            return available;
        HashSet wanted = new HashSet(available);
        for(Iterator iterator = candidates.iterator(); iterator.hasNext();)
        {
            CandidateCounter counter = (CandidateCounter)iterator.next();
            Candidate candidate = CandidateCounter.getCandidate(counter);
            if(wanted.contains(candidate))
            {
                ordered.add(candidate);
                if(flag)
                    break;
            }
        }

        return ordered;
    }

    /**
     * A candidate matches when both tests pass. For an isAny anchor it must be placed exactly at
     * the edge's layout point, and for an anchor that is not blocked its rank on the router's side
     * must equal anchor.getValue().
     */
    private boolean matchesEdge(Candidate candidate, Anchor anchor, Point point)
    {
        int rank = candidate.getRank(EdgeEndRouter.getSide(router));
        // Unplaced candidates get 0.0 here, but an isAny anchor rejects them before these values
        // matter.
        double candidateX = (candidate.isPlaced())
                   ? candidate.getX(EdgeEndRouter.getSide(router), EdgeEndRouter.getIndex(router))
                   : 0.0D;
        double candidateY = (candidate.isPlaced())
                    ? candidate.getY(EdgeEndRouter.getSide(router), EdgeEndRouter.getIndex(router))
                    : 0.0D;
        // Coordinates are compared with exact double equality, so a candidate one rounding step
        // off the point does not match.
        if(anchor.isAny() && (!candidate.isPlaced() || candidateX != point.x || candidateY != point.y))
            return false;
        if(!anchor.isBlocked() && rank != anchor.getValue())
            return false;
        return true;
    }

    /**
     * Returns the lowest-cost candidate whose counter is missing or still positive; ties keep the
     * first one met because the comparison is strict. Example: costs 5, 2, 2 give scores -5, -2,
     * -2, and the first cost-2 candidate wins.
     */
    private Candidate selectBest(Collection collection)
    {
        boolean flag = Config.FLAG;
        Candidate best = null;
        // Any candidate scoring above -Double.MAX_VALUE replaces this start value.
        double bestScore = -Double.MAX_VALUE;
        for(Iterator iterator = collection.iterator(); iterator.hasNext();)
        {
            Candidate candidate = (Candidate)iterator.next();
            CandidateCounter counter = (CandidateCounter)entriesByKey.get(candidate);
            if(flag)
                break;
            // candidates whose uses are exhausted are skipped
            if(counter != null && counter.count <= 0)
                continue;
            double score = -candidate.getCost();
            if(score > bestScore)
            {
                bestScore = score;
                best = candidate;
                if(flag)
                    break;
            }
        }

        // The pick uses up one count; when the count falls to zero the counter leaves the ordered
        // list, so filterByOrder stops offering it and selectBest skips it. Example: a count of 1
        // becomes 0 and the counter is removed.
        CandidateCounter chosen = (CandidateCounter)entriesByKey.get(best);
        if(chosen != null)
        {
            chosen.count--;
            if(chosen.count <= 0)
                candidates.remove(chosen);
        }
        return best;
    }

    /**
     * Candidates stored in the edge's route info for this end take precedence. Only when they are
     * null or empty are the candidates of the end node's EntryGroup gathered into a new list;
     * without a group, whatever the route info held, null or empty, is returned.
     */
    private Collection collectCandidates(Edge edge, boolean atSource, RoutingContext context, BoolMap groupMap)
    {
        boolean flag = Config.FLAG;
        Collection found = ((atSource)
                                 ? context.getEdgeInfo(edge).getStartCandidates()
                                 : context.getEdgeInfo(edge).getEndCandidates());
        if(found != null && !found.isEmpty())
        {
            return found;
        }
        EntryGroup group = lookupFor(((atSource) ? edge.getSource() : edge.getTarget()), groupMap);
        if(group != null)
        {
            found = new ArrayList();
            for(Iterator iterator = group.entries(); iterator.hasNext();)
            {
                GraphEntry entry = (GraphEntry)iterator.next();
                found.add(entry.getCandidate());
                if(flag)
                {
                    return found;
                }
            }

        }
        return found;
    }

    /**
     * A null map means no group lookup, so collectCandidates then relies on the route info alone.
     */
    private EntryGroup lookupFor(Node node, BoolMap groupMap)
    {
        if(groupMap != null)
            return (EntryGroup)groupMap.get(node);
        else
            return null;
    }

    /**
     * Package-level path to the private constructor.
     */
    CandidateFinder(EdgeEndRouter router, Iterator iterator, AccessTag tag)
    {
        this(router, iterator);
    }

    /**
     * Static bridge that lets package code call the private pickCandidate on a given finder.
     */
    static Anchor pickCandidateFor(CandidateFinder finder,
                                   Edge edge,
                                   boolean atSource,
                                   AbstractGraphLayout layout,
                                   RoutingContext context,
                                   BoolMap groupMap)
    {
        return finder.pickCandidate(edge, atSource, layout, context, groupMap);
    }

}
