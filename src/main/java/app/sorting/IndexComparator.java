package app.sorting;

import java.util.Comparator;
import app.graph.Node;
import app.util.SortUtil;

/**
 * Orders nodes by the value an array holds at their index (their group).
 */
class IndexComparator implements Comparator
{
	private final int[] values;

	IndexComparator(int[] values)
	{
		this.values = values;
	}

	public int compare(Object a, Object b)
	{
		return SortUtil.compare(values[((Node)a).getIndex()], values[((Node)b).getIndex()]);
	}
}
