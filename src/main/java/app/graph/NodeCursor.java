/*
 * Walks a collection through ListCursor, handing each current element back cast to Node.
 */
package app.graph;

import java.util.Collection;

/**
 * A cursor over nodes.
 */
public class NodeCursor extends ListCursor
{
	public NodeCursor(Collection nodes)
	{
		super(nodes);
	}

	public Node current()
	{
		return (Node)super.current();
	}

	public Node node()
	{
		return current();
	}
}
