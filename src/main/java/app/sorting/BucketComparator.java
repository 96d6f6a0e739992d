/*
 * Orders layout candidates for a CandidateSorter using one sort mode fixed at construction.
 * Assigned candidates come before unassigned ones, and unassigned candidates tie among themselves.
 * Two assigned candidates are compared by a first or second key, which each candidate computes
 * from the sorter's current direction and mask.
 */
package app.sorting;

import java.util.Comparator;

class BucketComparator implements Comparator {
    private final int sortMode;
    private final CandidateSorter outer;

    BucketComparator(CandidateSorter sorter, int sortMode) {
        this.outer = sorter;
        this.sortMode = sortMode;
    }

    public int compare(Object o1, Object o2) {
        return compareByMode((layout.Candidate) o1, (layout.Candidate) o2, this.sortMode);
    }

    int compareByMode(layout.Candidate candidate1, layout.Candidate candidate2, int sort) {
        if (candidate1 == candidate2) {
            return 0;
        }
        if (candidate1.isAssigned() && candidate2.isAssigned()) {
            // Direction and mask are read from the sorter on every comparison, so changing them
            // between sorts changes the resulting order.
            byte direction = this.outer.getDirection();
            int sideMask = this.outer.getMask();
            // 0 and 1 sort ascending by the first or second key, 3 and the rest descending
            switch (sort) {
                case 0:
                    return app.util.SortUtil.compare(candidate1.firstKey(direction, sideMask),
                            candidate2.firstKey(direction, sideMask));
                case 1:
                    return app.util.SortUtil.compare(candidate1.secondKey(direction, sideMask),
                            candidate2.secondKey(direction, sideMask));
                case 3:
                    return app.util.SortUtil.compare(candidate2.secondKey(direction, sideMask),
                            candidate1.secondKey(direction, sideMask));
                // Mode 2 also lands here: with first keys 4 and 7, the candidate with 7 comes
                // first, the reverse of mode 0.
                default:
                    return app.util.SortUtil.compare(candidate2.firstKey(direction, sideMask),
                            candidate1.firstKey(direction, sideMask));
            }
        } else if (candidate1.isAssigned()) {
            return -1;
        } else {
            if (candidate2.isAssigned()) {
                return 1;
            }
            return 0;
        }
    }
}
