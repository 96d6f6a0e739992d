package app.layout;

import layout.AbstractGraphLayout;

/**
 * The margins around a node's box, kept in the graph's data provider under this class.
 */
class NodeMargins
{
	final double left;
	final double top;
	final double right;
	final double bottom;

	NodeMargins(double left, double top, double right, double bottom)
	{
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	/**
	 * The node's margins, or null when it has none.
	 */
	static NodeMargins of(AbstractGraphLayout graph, app.graph.Node node)
	{
		app.graph.BoolMap margins = graph.getDataProvider(NodeMargins.class);
		return margins == null ? null : (NodeMargins)margins.get(node);
	}
}
