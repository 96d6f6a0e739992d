package layout;

import app.geom.Point;
import app.geom.Shape;
import graph.geom.PortLocation;

/**
 * A label: its style and its box (PortLocation: anchor, size and direction). getX and getY give
 * the upper left corner of the box's axis-parallel bounds.
 */
public class LabelItem
{
	private EdgeStyle style;
	private PortLocation location;

	public LabelItem(EdgeStyle style, PortLocation location)
	{
		this.style = style;
		this.location = location;
	}

	public EdgeStyle getStyle()
	{
		return style;
	}

	public void setStyle(EdgeStyle style)
	{
		this.style = style;
	}

	public PortLocation getLocation()
	{
		return location;
	}

	public void setLocation(PortLocation location)
	{
		this.location = location;
	}

	public double getWidth()
	{
		return location.getWidth();
	}

	public double getHeight()
	{
		return location.getHeight();
	}

	public double getX()
	{
		double ux = Math.abs(location.getUpX()), uy = Math.abs(location.getUpY());
		return location.getCenter().getX() - (uy * getWidth() + ux * getHeight()) / 2;
	}

	public double getY()
	{
		double ux = Math.abs(location.getUpX()), uy = Math.abs(location.getUpY());
		return location.getCenter().getY() - (ux * getWidth() + uy * getHeight()) / 2;
	}

	/** Moves the box so that its bounds start at (x, y). */
	public void setLocation(double x, double y)
	{
		Point anchor = location.getAnchor();
		location.setAnchor(new Point(anchor.getX() + x - getX(), anchor.getY() + y - getY()));
	}

	public void moveTo(double x, double y)
	{
		setLocation(x, y);
	}

	/**
	 * The label's box; it moves with the label.
	 */
	public Shape getShape()
	{
		return location;
	}
}
