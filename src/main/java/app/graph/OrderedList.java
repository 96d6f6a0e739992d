package app.graph;

/**
 * A linked list of any values, read by value (first, last, get) or by cell (head, tail).
 */
public class OrderedList extends LinkedCells
{
	public OrderedList()
	{
	}

	public OrderedList(OrderedList other)
	{
		for(ListNode cell = other.head(); cell != null; cell = cell.next())
			add(cell.value());
	}

	public void add(Object value)
	{
		append(value);
	}

	/**
	 * Inserts the value so that it stands at the index; the size as index appends it.
	 */
	public void add(int index, Object value)
	{
		insertBefore(value, cellAt(index));
	}

	public Object get(int index)
	{
		return cellAt(index).value();
	}

	/**
	 * The cell at the index, or null at the size.
	 */
	private ListNode cellAt(int index)
	{
		ListNode cell = head();
		for(int i = 0; i < index; i++)
			cell = cell.next();
		return cell;
	}

	public Object first()
	{
		return head().value();
	}

	public Object last()
	{
		return tail().value();
	}

	public ListNode head()
	{
		return firstCell();
	}

	public ListNode tail()
	{
		return lastCell();
	}

	public ListNode firstNode()
	{
		return head();
	}

	public ListCursor cursor()
	{
		return new ListCursor(toList());
	}
}
