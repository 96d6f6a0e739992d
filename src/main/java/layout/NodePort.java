package layout;

import java.util.Iterator;
import app.layout.EntryGroup;

/**
 * A node's fixed ports: entries whose candidates may each serve as many edge ends as its count.
 */
public class NodePort extends EntryGroup
{
	public Iterator getRoute()
	{
		return entries();
	}
}
