/*
 * Stores nodes as LinkedCells values; both cursor methods walk the toList result.
 */
package app.graph;

/**
 * A linked list of nodes.
 */
public class NodeList extends LinkedCells
{
	public void add(Node node)
	{
		append(node);
	}

	public ListNode first()
	{
		return firstCell();
	}

	public Node firstNode()
	{
		// An empty list gives null, so no cell is read.
		return isEmpty() ? null : (Node)firstCell().value();
	}

	public NodeCursor nodeCursor()
	{
		return new NodeCursor(toList());
	}

	public NodeCursor cursor()
	{
		return nodeCursor();
	}
}
