package app.geom;

/**
 * One straight segment of a path, from its start point to its end point.
 */
public class Corner
{
	private final Point start;
	private final Point end;

	public Corner(Point start, Point end)
	{
		this.start = start;
		this.end = end;
	}

	public Point getStart()
	{
		return start;
	}

	public Point getEnd()
	{
		return end;
	}

	public double deltaX()
	{
		return end.x - start.x;
	}

	public double deltaY()
	{
		return end.y - start.y;
	}

	/**
	 * A segment of length 0 is both horizontal and vertical.
	 */
	public boolean isHorizontal()
	{
		return start.y == end.y;
	}

	public boolean isVertical()
	{
		return start.x == end.x;
	}
}
