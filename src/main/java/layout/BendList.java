package layout;

import app.geom.Point;

import java.util.ArrayList;

/**
 * An edge's path: its bends in absolute coordinates, and its two end points as offsets from the
 * centre of their node, where null means the centre itself.
 */
public class BendList
{
	private final ArrayList bends = new ArrayList();
	private Point sourcePoint;
	private Point targetPoint;

	public int size()
	{
		return bends.size();
	}

	public int pointCount()
	{
		return size();
	}

	public Point getPoint(int index)
	{
		return (Point)bends.get(index);
	}

	public void addPoint(double x, double y)
	{
		bends.add(new Point(x, y));
	}

	public void setPoint(int index, double x, double y)
	{
		bends.set(index, new Point(x, y));
	}

	/**
	 * Removes the bends; the end points stay.
	 */
	public void clear()
	{
		bends.clear();
	}

	public Point getSourcePoint()
	{
		return sourcePoint;
	}

	public Point getTargetPoint()
	{
		return targetPoint;
	}

	public void setSourcePoint(Point point)
	{
		sourcePoint = point;
	}

	public void setTargetPoint(Point point)
	{
		targetPoint = point;
	}
}
