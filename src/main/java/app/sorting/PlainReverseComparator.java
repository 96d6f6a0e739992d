/*
 * Swaps the near and far ends of PlainComparator, so edges are ordered by their target's group and
 * position first, then by their source's. Both constructors pass every argument straight to the
 * superclass.
 */
package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.graph.Node;

/**
 * PlainComparator with the target as the near end.
 */
class PlainReverseComparator extends PlainComparator
{
	PlainReverseComparator(int[] groups, Comparator group, Comparator position, Comparator code, Comparator key, Comparator otherCode, Comparator otherKey)
	{
		super(groups, group, position, code, key, otherCode, otherKey);
	}

	PlainReverseComparator(int[] groups, Comparator group, Comparator position, Comparator code, Comparator key, Comparator otherCode, Comparator otherKey, RoutingContext context)
	{
		super(groups, group, position, code, key, otherCode, otherKey, context);
	}

	/**
	 * Overrides the hook that the superclass's order comparator calls.
	 */
	Node near(Edge edge)
	{
		return edge.getTarget();
	}

	Node far(Edge edge)
	{
		return edge.getSource();
	}
}
