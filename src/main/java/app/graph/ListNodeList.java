package app.graph;

/**
 * A list of cells, each holding one value (temporary stand-in with only what GraphNodeState calls).
 */
public class ListNodeList extends LinkedCells
{
	public ListNode first()
	{
		return firstCell();
	}

	/**
	 * Appends the edge and returns its cell.
	 */
	public ListNode entryFor(Edge edge)
	{
		return append(edge);
	}
}
