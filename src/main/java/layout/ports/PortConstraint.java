package layout.ports;

import app.geom.Point;
import app.graph.Edge;
import layout.AbstractGraphLayout;
import layout.NodeBox;

/**
 * Where an edge meets the child it leads to: the middle of the child's side facing back along x,
 * unless a placement puts it on the child's bottom or top side.
 */
class PortConstraint
{
	private final AbstractGraphLayout graph;
	private final Edge edge;
	private final NodeBox box;
	private double x;
	private double y;

	PortConstraint(AbstractGraphLayout graph, Edge edge, NodeBox box)
	{
		this.graph = graph;
		this.edge = edge;
		this.box = box;
		x = -box.getWidth() * 0.5;
	}

	/**
	 * On the bottom side, offset along it from the middle.
	 */
	void setPlacement(double offset)
	{
		x = offset;
		y = box.getHeight() * 0.5;
	}

	/**
	 * On the top side, offset along it from the middle.
	 */
	void setEndPlacement(double offset)
	{
		x = offset;
		y = -box.getHeight() * 0.5;
	}

	/**
	 * Sets the edge's target point.
	 */
	void apply()
	{
		graph.setTargetPoint(edge, new Point(x, y));
	}
}
