package graph.geom;

import app.geom.Point;

/**
 * Where a label or port box lies: the box's lower left corner (the anchor), its width and height,
 * and its up direction, (0, -1) for a box that is not turned.
 */
public class PortLocation
{
	private Point anchor;
	private final double width;
	private final double height;
	private double upX = 0;
	private double upY = -1;

	public PortLocation(Point anchor, double width, double height)
	{
		this.anchor = anchor;
		this.width = width;
		this.height = height;
	}

	public Point getAnchor()
	{
		return anchor;
	}

	public void setAnchor(Point anchor)
	{
		this.anchor = anchor;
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
		return new Point(anchor.getX() - upY * width / 2 + upX * height / 2,
				anchor.getY() + upX * width / 2 + upY * height / 2);
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public double getUpX()
	{
		return upX;
	}

	public double getUpY()
	{
		return upY;
	}
}
