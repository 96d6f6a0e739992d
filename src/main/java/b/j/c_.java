package b.j;

import app.table.Node;

/**
 * Node handler a node configuration carries: refreshes a node the configuration is applied to.
 */
public interface c_
{
	void refresh(Node node);
}
