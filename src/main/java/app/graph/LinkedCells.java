package app.graph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A doubly linked list of ListNode cells, the part that OrderedList, NodeList and EdgeList share.
 */
abstract class LinkedCells
{
	private ListNode first;
	private ListNode last;
	private int size;

	public int size()
	{
		return size;
	}

	public boolean isEmpty()
	{
		return size == 0;
	}

	public ListNode firstCell()
	{
		return first;
	}

	public ListNode lastCell()
	{
		return last;
	}

	ListNode append(Object value)
	{
		return insertAfter(value, last);
	}

	/**
	 * Inserts the value before the cell; a null cell appends it.
	 */
	public ListNode insertBefore(Object value, ListNode cell)
	{
		return cell == null ? append(value) : insertAfter(value, cell.previous);
	}

	/**
	 * Inserts the value after the cell; a null cell puts it first.
	 */
	public ListNode insertAfter(Object value, ListNode cell)
	{
		ListNode added = new ListNode(value);
		added.previous = cell;
		added.next = cell == null ? first : cell.next;
		if(added.next == null)
			last = added;
		else
			added.next.previous = added;
		if(cell == null)
			first = added;
		else
			cell.next = added;
		size++;
		return added;
	}

	public void remove(ListNode cell)
	{
		if(cell.previous == null)
			first = cell.next;
		else
			cell.previous.next = cell.next;
		if(cell.next == null)
			last = cell.previous;
		else
			cell.next.previous = cell.previous;
		size--;
	}

	/**
	 * Sorts the values; equal values keep their order.
	 */
	public void sort(Comparator comparator)
	{
		Object[] values = toList().toArray();
		Arrays.sort(values, comparator);
		int i = 0;
		for(ListNode cell = first; cell != null; cell = cell.next)
			cell.value = values[i++];
	}

	ArrayList toList()
	{
		ArrayList list = new ArrayList(size);
		for(ListNode cell = first; cell != null; cell = cell.next)
			list.add(cell.value);
		return list;
	}
}
