package app.graph;

import java.util.Iterator;

/**
 * A linked list of any values whose cells callers keep to remove them later.
 */
public class ListNodeList extends LinkedCells
{
	public void add(Object value)
	{
		append(value);
	}

	/**
	 * Appends the edge and returns its cell.
	 */
	public ListNode entryFor(Edge edge)
	{
		return append(edge);
	}

	public ListNode first()
	{
		return firstCell();
	}

	/**
	 * Walks the values the list held when it was called.
	 */
	public Iterator iterator()
	{
		return toList().iterator();
	}

	/**
	 * Removes the first cell holding the value, if any.
	 */
	public void remove(Object value)
	{
		for(ListNode cell = firstCell(); cell != null; cell = cell.next())
			if(cell.value() == value)
			{
				remove(cell);
				return;
			}
	}
}
