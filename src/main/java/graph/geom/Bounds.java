package graph.geom;

import app.geom.Point;

/**
 * A node's box as its upper left corner and its size.
 */
public class Bounds
{
	public final Point location;
	public final Dimension size;

	public Bounds(Point location, Dimension size)
	{
		this.location = location;
		this.size = size;
	}
}
