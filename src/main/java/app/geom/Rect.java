package app.geom;

import java.awt.geom.Rectangle2D;

/**
 * An axis-aligned rectangle: upper left corner, width and height.
 */
public class Rect extends Rectangle2D.Double
{
	public Rect(double x, double y, double width, double height)
	{
		super(x, y, width, height);
	}
}
