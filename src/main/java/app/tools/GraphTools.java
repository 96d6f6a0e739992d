package app.tools;

import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * Helpers on whole graphs.
 */
public class GraphTools
{
	/**
	 * The node a layout is aligned on: the first node, or null for an empty graph.
	 */
	public static Node referenceNode(AbstractGraphLayout graph)
	{
		return graph.nodes().node();
	}
}
