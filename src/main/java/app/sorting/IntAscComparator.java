package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.util.SortUtil;

/**
 * Orders edges by the sort key an array holds at their index, ascending. Subclasses change the
 * value a key sorts by.
 */
class IntAscComparator implements Comparator
{
	private final int[] keys;

	IntAscComparator(int[] keys)
	{
		this.keys = keys;
	}

	public int compare(Object a, Object b)
	{
		return SortUtil.compare(value(keys[((Edge)a).getIndex()]), value(keys[((Edge)b).getIndex()]));
	}

	int value(int key)
	{
		return key;
	}
}
