package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.graph.Node;
import app.util.SortUtil;

/**
 * Orders the edges at one end of a node: by the group of their other end (from the group array),
 * then by the other end's position, then by this end's order code and key.
 */
class ForwardComparator implements Comparator
{
	private final int[] groups;
	private final Comparator position;
	private final Comparator code;
	private final Comparator key;

	ForwardComparator(int[] groups, Comparator position, Comparator code, Comparator key)
	{
		this.groups = groups;
		this.position = position;
		this.code = code;
		this.key = key;
	}

	public int compare(Object a, Object b)
	{
		Edge e1 = (Edge)a;
		Edge e2 = (Edge)b;
		int c = SortUtil.compare(groups[other(e1).getIndex()], groups[other(e2).getIndex()]);
		if(c == 0)
			c = position.compare(other(e1), other(e2));
		if(c == 0)
			c = code.compare(e1, e2);
		return c != 0 ? c : key.compare(e1, e2);
	}

	/**
	 * The far end: the target of an outgoing edge.
	 */
	Node other(Edge edge)
	{
		return edge.getTarget();
	}
}
