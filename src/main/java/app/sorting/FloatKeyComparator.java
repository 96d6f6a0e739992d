/*
 * Orders graph nodes by the float key stored at each node's index in the given array, using
 * SortUtil for the comparison.
 */
package app.sorting;

import java.util.Comparator;

final class FloatKeyComparator implements Comparator
{
    final float[] values;
    
    FloatKeyComparator(float[] keys)
    {
        values = keys;
    }

    public int compare(Object a, Object b)
    {
        return app.util.SortUtil.compare(values[((app.graph.Node)a).index()], values[((app.graph.Node)b).index()]);
    }
    
}
