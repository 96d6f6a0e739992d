package graph.geom;

import app.geom.Point;
import app.graph.ListCursor;

import java.util.ArrayList;

/**
 * The points of an edge path, in order. The cursors hand out the very point objects given.
 */
public class PathInfo
{
	private final ArrayList points;

	public PathInfo(ArrayList points)
	{
		this.points = points;
	}

	public ListCursor cursor()
	{
		return pointCursor();
	}

	public PathCursor pointCursor()
	{
		return new PathCursor(points);
	}

	public Point lastPoint()
	{
		return (Point)points.get(points.size() - 1);
	}
}
