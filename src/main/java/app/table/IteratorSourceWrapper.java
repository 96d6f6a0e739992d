/*
 * Sends both traversal directions of a delegate through one filter, which drains the delegate's
 * iterator into a new list and drops self-loops only when avoidObstacles is set.
 */
package app.table;

import app.graph.Edge;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Wraps a traversal; when it avoids obstacles it leaves out self-loops.
 */
class IteratorSourceWrapper implements IteratorSource
{
	private final IteratorSource delegate;
	private final boolean avoidObstacles;

	IteratorSourceWrapper(IteratorSource delegate, boolean avoidObstacles)
	{
		this.delegate = delegate;
		this.avoidObstacles = avoidObstacles;
	}

	public Iterator forwardIterator(Edge edge, int port)
	{
		return filter(delegate.forwardIterator(edge, port));
	}

	public Iterator reverseIterator(Edge edge, int port)
	{
		return filter(delegate.reverseIterator(edge, port));
	}

	private Iterator filter(Iterator it)
	{
		ArrayList list = new ArrayList();
		while(it.hasNext())
		{
			Edge e = (Edge)it.next();
			// With avoidObstacles false every edge passes, so the result lists the delegate's
			// edges unchanged and in their order.
			if(!avoidObstacles || !e.isSelfLoop())
				list.add(e);
		}
		return list.iterator();
	}
}
