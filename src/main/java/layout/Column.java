package layout;

import app.graph.OrderedList;

import java.awt.geom.Rectangle2D;

/**
 * A column of EdgeSpacingLayout: its nodes and bounds, the edges (ports) open at its right border,
 * the ports crossing that border, its border x (position) and the offsets it is moved by.
 */
class Column
{
	OrderedList nodes = new OrderedList();
	/** Empty while width and height are -1. */
	Rectangle2D.Double bounds = new Rectangle2D.Double(0, 0, -1, -1);
	OrderedList active;
	OrderedList ports = new OrderedList();
	double position;
	int index;
	double offsetX;
	double offsetY;

	Column(double position)
	{
		this.position = position;
	}
}
