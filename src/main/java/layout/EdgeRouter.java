package layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.ListNode;
import app.graph.OrderedList;

/**
 * Tidies every edge path: drops the bends that repeat the point before them or lie on the
 * straight line through their neighbours.
 */
public class EdgeRouter extends Layouter
{
	public boolean canLayout(AbstractGraphLayout graph)
	{
		return true;
	}

	public void doLayout(AbstractGraphLayout graph)
	{
		for(EdgeCursor c = graph.edges(); c.ok(); c.next())
		{
			Edge e = c.edge();
			ListNode cell = graph.getFullEdgePointList(e).head();
			Point previous = (Point)cell.value();
			OrderedList bends = new OrderedList();
			for(cell = cell.next(); cell.next() != null; cell = cell.next())
			{
				Point p = (Point)cell.value();
				Point next = (Point)cell.next().value();
				if((p.x - previous.x) * (next.y - p.y) != (p.y - previous.y) * (next.x - p.x))
				{
					bends.add(p);
					previous = p;
				}
			}
			graph.setEdgePointList(e, bends);
		}
	}
}
