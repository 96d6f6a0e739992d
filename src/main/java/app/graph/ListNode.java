package app.graph;

/**
 * One cell of a linked list: its value and its neighbours.
 */
public class ListNode
{
	Object value;
	ListNode previous;
	ListNode next;

	ListNode(Object value)
	{
		this.value = value;
	}

	public Object value()
	{
		return value;
	}

	public ListNode next()
	{
		return next;
	}

	public Object getValue()
	{
		return value();
	}

	public ListNode getNext()
	{
		return next();
	}
}
