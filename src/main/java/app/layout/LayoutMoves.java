package app.layout;

import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;
import java.util.HashSet;
import java.util.Set;
import layout.AbstractGraphLayout;
import layout.BendList;

/**
 * Moves parts of a layout.
 */
public class LayoutMoves
{
	/**
	 * Shifts each node the cursor walks by dx and dy, and the bends of each edge between two of
	 * those nodes; end points are kept relative to their node and follow it.
	 */
	public static void translate(AbstractGraphLayout graph, NodeCursor nodes, double dx, double dy)
	{
		Set moved = new HashSet();
		for(; nodes.ok(); nodes.next())
		{
			graph.moveNode(nodes.node(), dx, dy);
			moved.add(nodes.node());
		}
		for(EdgeCursor edges = graph.edges(); edges.ok(); edges.next())
			if(moved.contains(edges.edge().source()) && moved.contains(edges.edge().target()))
			{
				BendList bends = graph.getBends(edges.edge());
				for(int i = 0; i < bends.size(); i++)
				{
					Point p = bends.getPoint(i);
					bends.setPoint(i, p.x + dx, p.y + dy);
				}
			}
	}
}
