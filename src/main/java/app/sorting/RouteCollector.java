package app.sorting;

import java.util.HashMap;
import app.graph.Edge;
import layout.Anchor;

/**
 * Records the anchor chosen for each edge end; a later record of the same end replaces it.
 */
class RouteCollector
{
	private final HashMap sources = new HashMap();
	private final HashMap targets = new HashMap();

	void record(Edge edge, boolean source, Anchor anchor)
	{
		(source ? sources : targets).put(edge, anchor);
	}

	/**
	 * The anchor recorded for the end, or null.
	 */
	Anchor get(Edge edge, boolean source)
	{
		return (Anchor)(source ? sources : targets).get(edge);
	}
}
