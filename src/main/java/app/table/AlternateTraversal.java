package app.table;

import app.graph.Edge;
import app.graph.EdgeCursor;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The alternate traversal: steps through the graph's edges in index order, forward to the edges
 * after the edge, reverse to those before it (nearest first). The port is not used.
 */
class AlternateTraversal implements IteratorSource
{
	/**
	 * Swaps forward and reverse.
	 */
	boolean snapToGrid;

	/**
	 * Neither the owner nor the second argument is used.
	 */
	AlternateTraversal(Router owner, Object unused)
	{
	}

	public Iterator forwardIterator(Edge edge, int port)
	{
		return edges(edge, !snapToGrid);
	}

	public Iterator reverseIterator(Edge edge, int port)
	{
		return edges(edge, snapToGrid);
	}

	private Iterator edges(Edge edge, boolean after)
	{
		ArrayList list = new ArrayList();
		for(EdgeCursor cursor = edge.getGraph().edges(); cursor.ok(); cursor.next())
		{
			Edge e = cursor.current();
			if(after && e.index() > edge.index())
				list.add(e);
			else if(!after && e.index() < edge.index())
				list.add(0, e);
		}
		return list.iterator();
	}
}
