package layout.ports;

import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * The node layouts of a graph layout.
 */
class NodeLayouts
{
	/**
	 * Data provider key: the PortConstraints of each node.
	 */
	static final Object PORT_CONSTRAINTS = "layout.ports.NodeLayouts.PORT_CONSTRAINTS";

	private final AbstractGraphLayout layout;

	NodeLayouts(AbstractGraphLayout layout)
	{
		this.layout = layout;
	}

	NodeLayout getLayout(Node node)
	{
		return new NodeLayout(layout.getNodeBox(node));
	}
}
