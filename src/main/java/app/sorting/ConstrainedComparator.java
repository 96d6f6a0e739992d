/*
 * Sorts graph nodes by the layout candidates stored for them in a BoolMap. It compares first by a
 * bucket number that the sorter computes, and within one bucket by the parent's key comparison,
 * using that bucket number as the sort mode.
 */
package app.sorting;

class ConstrainedComparator extends BucketComparator {
    private final app.graph.BoolMap layerMap;
    private final CandidateSorter outer;

    ConstrainedComparator(CandidateSorter sorter, app.graph.BoolMap layerMap) {
        super(sorter, 0);
        this.outer = sorter;
        this.layerMap = layerMap;
    }

    private layout.Candidate lookupState(app.graph.Node node) {
        Object state = this.layerMap.get(node);
        // A stored CandidateWrapper is unwrapped; any other value is cast directly to a candidate.
        if (state instanceof app.layout.CandidateWrapper) {
            return ((app.layout.CandidateWrapper) state).getCandidate();
        }
        return (layout.Candidate) state;
    }

    public int compare(Object one, Object two) {
        layout.Candidate cand1 = lookupState((app.graph.Node) one);
        layout.Candidate cand2 = lookupState((app.graph.Node) two);
        if (cand1 == cand2) {
            return 0;
        }
        int bucket1 = this.outer.bucketOf(1, 2, 1, 4, 8, 2, cand1);
        int bucket2 = this.outer.bucketOf(1, 2, 1, 4, 8, 2, cand2);
        if (bucket1 != bucket2) {
            return app.util.SortUtil.compare(bucket1, bucket2);
        }
        return compareByMode(cand1, cand2, bucket1);
    }
}
