/*
 * Narrows ListCursor to edges: current() and edge() cast each snapshot item to Edge.
 */
package app.graph;

import java.util.Collection;

/**
 * A cursor over edges.
 */
public class EdgeCursor extends ListCursor
{
	public EdgeCursor(Collection edges)
	{
		super(edges);
	}

	public Edge current()
	{
		return (Edge)super.current();
	}

	public Edge edge()
	{
		return current();
	}
}
