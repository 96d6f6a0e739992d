package layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.ListNode;
import app.graph.OrderedList;
import graph.geom.RectangleUtil;

import java.awt.geom.Rectangle2D;

/**
 * One point of an edge path in EdgeSpacingLayout: the source (type 0), a bend (1) or the target
 * (2). It records its column, the y where its segment crosses a column border (coordinate) and
 * the track that crossing gets (index).
 */
class Port extends Interval
{
	Column column;
	double coordinate;
	int index;
	private final Edge edge;
	private final Point point;
	private final byte type;
	/** 0 for the source, k for the k-th bend (from 0), the bend count for the target. */
	private int bendIndex;

	Port(Edge edge, Point point, int bendIndex, byte type)
	{
		this.edge = edge;
		this.point = point;
		this.bendIndex = bendIndex;
		this.type = type;
		start = point.x;
	}

	static Edge edge(Port port)
	{
		return port.edge;
	}

	static Point point(Port port)
	{
		return port.point;
	}

	static int type(Port port)
	{
		return port.type;
	}

	static int bendIndex(Port port)
	{
		return port.bendIndex;
	}

	static void setIndex(Port port, int bendIndex)
	{
		port.bendIndex = bendIndex;
	}

	/**
	 * Joins the column. Each segment to a path neighbour further right starts crossing the sweep,
	 * and that neighbour becomes active; a segment from a neighbour further left ends here.
	 */
	void place(OrderedList done, OrderedList active, Column column, Port[][] allPorts, Column[] columns)
	{
		this.column = column;
		RectangleUtil.combine(column.bounds, new Rectangle2D.Double(point.x, point.y, 0, 0), column.bounds);
		Port[] path = allPorts[edge.index()];
		for(int i = 0; i < path.length; i++)
		{
			if(path[i] != this)
				continue;
			if(i > 0)
				cross(path[i - 1], active);
			if(i + 1 < path.length)
				cross(path[i + 1], active);
		}
	}

	private void cross(Port neighbour, OrderedList active)
	{
		if(neighbour.point.x > point.x)
			active.add(neighbour);
		else if(neighbour.point.x < point.x)
			for(ListNode cell = active.head(); cell != null; cell = cell.next())
				if(cell.value() == this)
				{
					active.remove(cell);
					return;
				}
	}
}
