package graph.geom;

import app.geom.Point;
import app.graph.ListCursor;

import java.util.Collection;

/**
 * A cursor over the points of a path.
 */
public class PathCursor extends ListCursor
{
	public PathCursor(Collection points)
	{
		super(points);
	}

	public Point point()
	{
		return (Point)current();
	}
}
