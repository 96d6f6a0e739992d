package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The port candidate entries of a node, in the order they were added.
 */
public class EntryGroup
{
	private final ArrayList entries = new ArrayList();

	public void add(GraphEntry entry)
	{
		entries.add(entry);
	}

	public Iterator entries()
	{
		return entries.iterator();
	}
}
