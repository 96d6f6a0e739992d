package layout.ports;

import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * Places the ports of a node's edges.
 */
interface PortPlacementStrategy
{
	void place(AbstractGraphLayout graph, Node n);
}
