package graph.geom;

import app.geom.Point;
import app.geom.Shape;

/**
 * Where a label or port box lies: the Shape of the box, read through its anchor (the lower left
 * corner), its width and height, and its up direction, (0, -1) for a box that is not turned.
 */
public class PortLocation extends Shape
{
	public PortLocation(Point anchor, double width, double height)
	{
		super(anchor.getX(), anchor.getY(), width, height, 0, -1);
	}

	public Point getAnchor()
	{
		return new Point(x, y);
	}

	public void setAnchor(Point anchor)
	{
		setLocation(anchor.getX(), anchor.getY());
	}

	public void setDirection(double upX, double upY)
	{
		this.upX = upX;
		this.upY = upY;
	}

	/**
	 * The box's centre: half the width along the right direction (-upY, upX) from the anchor, and
	 * half the height along the up direction.
	 */
	public Point getCenter()
	{
		return new Point(x - upY * width / 2 + upX * height / 2, y + upX * width / 2 + upY * height / 2);
	}

	public double getUpX()
	{
		return getDirectionX();
	}

	public double getUpY()
	{
		return getDirectionY();
	}
}
