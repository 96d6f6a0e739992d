/*
 * Compares edges by an integer value read from an array at each edge's index.
 */
package app.sorting;

import java.util.Comparator;

final class EdgeValueComparator implements Comparator {
    final int[] index;

    EdgeValueComparator(int[] index) {
        this.index = index;
    }

    // entries with a non-positive value sort before all others
    public int compare(Object o1, Object o2) {
        int i1 = this.index[((app.graph.Edge) o1).getIndex()];
        int i2 = this.index[((app.graph.Edge) o2).getIndex()];
        // All values of zero or less tie with one another and sort before every positive value,
        // and positive values sort ascending: 3, 0, -2 and 1 order as 0 and -2 (tied), then 1,
        // then 3.
        if (i1 <= 0) {
            if (i2 > 0) {
                return -1;
            }
            return 0;
        } else if (i2 <= 0) {
            return 1;
        } else {
            return app.util.SortUtil.compare(i1, i2);
        }
    }
}
