package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.graph.Node;

/**
 * ForwardComparator for incoming edges: the far end is the source.
 */
class ReverseComparator extends ForwardComparator
{
	ReverseComparator(int[] groups, Comparator position, Comparator code, Comparator key)
	{
		super(groups, position, code, key);
	}

	Node other(Edge edge)
	{
		return edge.getSource();
	}
}
