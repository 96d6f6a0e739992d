package app.sorting;

import java.util.Comparator;

/**
 * PlainComparator that lets an edge with an end in no group be ordered when the routing context
 * gives it a bound anchor (one not blocked).
 */
class ContextComparator extends PlainComparator
{
	ContextComparator(int[] groups, Comparator group, Comparator position, Comparator code, Comparator key, Comparator otherCode, Comparator otherKey, RoutingContext context)
	{
		super(groups, group, position, code, key, otherCode, otherKey, context);
	}
}
