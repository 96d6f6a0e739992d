package layout;

import app.graph.Node;
import app.graph.OrderedList;
import graph.geom.RectangleUtil;

import java.awt.geom.Rectangle2D;

/**
 * The left (opening) or right x of a node. Placing the opening event puts the node into the column.
 */
class SweepEvent extends Interval
{
	final Node node;
	final double position;
	final boolean opening;

	SweepEvent(Node node, double position, boolean opening)
	{
		this.node = node;
		this.position = position;
		this.opening = opening;
		start = position;
	}

	void place(OrderedList done, OrderedList active, Column column, Port[][] allPorts, Column[] columns)
	{
		if(!opening)
			return;
		column.nodes.add(node);
		columns[node.index()] = column;
		NodeBox box = ((AbstractGraphLayout)node.getGraph()).getNodeBox(node);
		Rectangle2D.Double r = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
		RectangleUtil.combine(column.bounds, r, column.bounds);
	}
}
