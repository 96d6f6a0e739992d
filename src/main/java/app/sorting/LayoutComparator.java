/*
 * Sorts edges by one coordinate of an end point. The two flags, fixed at construction, pick the
 * source or target end and x or y, and the two doubles are compared through SortUtil.
 */
package app.sorting;

import java.util.Comparator;
import app.geom.Point;
import app.graph.Edge;
import app.util.SortUtil;
import layout.AbstractGraphLayout;

/**
 * Orders edges by the x or the y of their source or target point.
 */
class LayoutComparator implements Comparator
{
	private final AbstractGraphLayout layout;
	private final boolean source;
	private final boolean x;

	LayoutComparator(AbstractGraphLayout layout, boolean source, boolean x)
	{
		this.layout = layout;
		this.source = source;
		this.x = x;
	}

	public int compare(Object a, Object b)
	{
		return SortUtil.compare(coordinate((Edge)a), coordinate((Edge)b));
	}

	private double coordinate(Edge edge)
	{
		// The point is read from the layout at each comparison, not cached.
		Point p = source ? layout.getSourcePoint(edge) : layout.getTargetPoint(edge);
		return x ? p.x : p.y;
	}
}
