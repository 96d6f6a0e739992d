package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.graph.Node;

/**
 * Orders edges by the group and position of their near end (the source), then of their far end,
 * then by the near end's order code and key and the far end's. Edges with an end in no group
 * (a negative group index) compare equal to every edge unless the routing context binds them.
 */
class PlainComparator implements Comparator
{
	private final int[] groups;
	private final Comparator group;
	private final Comparator position;
	private final Comparator[] codesAndKeys;
	private final RoutingContext context;

	private final Comparator order = new Comparator()
	{
		public int compare(Object a, Object b)
		{
			Edge e1 = (Edge)a;
			Edge e2 = (Edge)b;
			int c = group.compare(near(e1), near(e2));
			if(c == 0)
				c = position.compare(near(e1), near(e2));
			if(c == 0)
				c = group.compare(far(e1), far(e2));
			if(c == 0)
				c = position.compare(far(e1), far(e2));
			for(int i = 0; c == 0 && i < codesAndKeys.length; i++)
				c = codesAndKeys[i].compare(e1, e2);
			return c;
		}
	};

	PlainComparator(int[] groups, Comparator group, Comparator position, Comparator code, Comparator key, Comparator otherCode, Comparator otherKey)
	{
		this(groups, group, position, code, key, otherCode, otherKey, null);
	}

	PlainComparator(int[] groups, Comparator group, Comparator position, Comparator code, Comparator key, Comparator otherCode, Comparator otherKey, RoutingContext context)
	{
		this.groups = groups;
		this.group = group;
		this.position = position;
		this.codesAndKeys = new Comparator[] {code, key, otherCode, otherKey};
		this.context = context;
	}

	public int compare(Object a, Object b)
	{
		return ComparatorFactory.compareFactoryWith((Edge)a, (Edge)b, order, groups, context);
	}

	Node near(Edge edge)
	{
		return edge.getSource();
	}

	Node far(Edge edge)
	{
		return edge.getTarget();
	}
}
