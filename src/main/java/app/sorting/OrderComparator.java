/*
 * Orders edges by a chain of arrays indexed by edge index, except ranks, which is indexed by
 * source node index. The checks run in this order: kind, then priority, then source node rank,
 * then track order, then depth; two edges equal on all of these compare as 0.
 */
package app.sorting;

import app.graph.Edge;
import app.util.SortUtil;
import java.util.Comparator;

class OrderComparator implements Comparator  {

    final byte[] trackOrder;
    final byte[] kinds;
    final int[] depths;
    final int[] priorities;
    final int[] ranks;

    OrderComparator(int[] ranks, byte[] trackOrder, int[] depths, byte[] kinds, int[] priorities) {
        this.ranks = ranks;
        this.trackOrder = trackOrder;
        this.kinds = kinds;
        this.depths = depths;
        this.priorities = priorities;
    }

    public int compare(Object o1, Object o2) {
        int kindCmp;
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        final int ie1 = e1.getIndex();
        final int ie2 = e2.getIndex();
        final byte k1 = this.kinds[ie1];
        final byte k2 = this.kinds[ie2];
        kindCmp = SortUtil.compare(k1, k2);
        if (kindCmp != 0)
        {
            return kindCmp;
        }
        // entries with a positive value sort before all others
        final int p1 = this.priorities[ie1];
        final int p2 = this.priorities[ie2];
        int cmp;
        // Two positive priorities settle the comparison even when they are equal, so rank, track
        // order and depth are not consulted. Example: priorities 3 and 3 return 0 at once.
        if (p1 > 0)
        {
            if (p2 > 0)
            {
                cmp = SortUtil.compare(p1, p2);
                return cmp;
            }
            else
            {
                return -1;
            }
        }
        else if (p2 > 0)
        {
            return 1;
        }
        cmp = SortUtil.compare(this.ranks[e1.getSource().getIndex()], this.ranks[e2.getSource().getIndex()]);
        if (cmp != 0)
        {
            return cmp;
        }
        cmp = SortUtil.compare(trackOrder[ie1], trackOrder[ie2]);
        if (cmp != 0)
        {
            return cmp;
        }
        // Depth works like priority: a positive depth comes before a non-positive one, two
        // positive depths are compared, and two non-positive depths leave the edges equal.
        final int d1 = this.depths[ie1];
        final int d2 = this.depths[ie2];
        if (d1 > 0)
        {
            if (d2 > 0)
            {
                cmp = SortUtil.compare(d1, d2);
                if (cmp != 0)
                {
                    return cmp;
                }
            }
            else
            {
                return -1;
            }
        }
        else if (d2 > 0)
        {
            return 1;
        }
        return 0;
    }
}
