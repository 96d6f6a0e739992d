package app.graph;

import java.util.Collection;

/**
 * Walks the items a list or graph held when the cursor was made, so the walk is not disturbed
 * when the graph changes meanwhile. current() is null once the cursor has passed the last item.
 */
public class ListCursor
{
	private final Object[] items;
	private int position;

	public ListCursor(Collection items)
	{
		this.items = items.toArray();
	}

	public boolean ok()
	{
		return position < items.length;
	}

	public void next()
	{
		position++;
	}

	public Object current()
	{
		return ok() ? items[position] : null;
	}

	public boolean valid()
	{
		return ok();
	}

	public boolean hasNext()
	{
		return ok();
	}

	public boolean isValid()
	{
		return ok();
	}

	public void advance()
	{
		next();
	}
}
