package app.layout;

import app.graph.NodeCursor;
import layout.AbstractGraphLayout;

/**
 * Moves parts of a layout.
 */
public class LayoutMoves
{
	/**
	 * Shifts each node the cursor walks by dx and dy.
	 */
	public static void translate(AbstractGraphLayout graph, NodeCursor nodes, double dx, double dy)
	{
		for(; nodes.ok(); nodes.next())
			graph.moveNode(nodes.node(), dx, dy);
	}
}
