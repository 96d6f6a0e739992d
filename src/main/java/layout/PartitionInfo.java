package layout;

import app.geom.Point;
import app.graph.EdgeCursor;
import app.graph.NodeCursor;

/**
 * Turns a whole layout by a number of quarter turns (its orientation, 0 to 3) and back: node
 * boxes, edge end points and bends. The turn maps (x, y) to (-y, x) once per quarter.
 */
public class PartitionInfo
{
	private final byte orientation;

	public PartitionInfo(byte orientation)
	{
		this.orientation = orientation;
	}

	public byte getOrientation()
	{
		return orientation;
	}

	/** This transform only turns, so no orientation is mirrored. */
	public boolean isFlipped(byte orientation)
	{
		return false;
	}

	public void prepare(AbstractGraphLayout graph)
	{
		turn(graph, orientation);
	}

	public void restore(AbstractGraphLayout graph)
	{
		turn(graph, 4 - orientation);
	}

	private static void turn(AbstractGraphLayout graph, int quarters)
	{
		for(NodeCursor c = graph.nodes(); c.ok(); c.next())
		{
			NodeBox box = graph.getNodeBox(c.node());
			Point center = turn(graph.getCenter(c.node()), quarters);
			if((quarters & 1) == 1)
				box.setSize(box.getHeight(), box.getWidth());
			graph.setCenter(c.node(), center);
		}
		for(EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			BendList path = graph.getEdgePath(c.edge());
			path.setSourcePoint(turn(path.getSourcePoint(), quarters));
			path.setTargetPoint(turn(path.getTargetPoint(), quarters));
			for(int i = 0; i < path.size(); i++)
			{
				Point p = turn(path.getPoint(i), quarters);
				path.setPoint(i, p.x, p.y);
			}
		}
	}

	private static Point turn(Point p, int quarters)
	{
		if(p == null)
			return null;
		switch(quarters & 3)
		{
		case 1:
			return new Point(-p.y, p.x);
		case 2:
			return new Point(-p.x, -p.y);
		case 3:
			return new Point(p.y, -p.x);
		default:
			return p;
		}
	}
}
