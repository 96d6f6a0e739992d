package app.geom;

/**
 * A label box that may be turned: its anchor (the lower left corner of the unturned box), its width
 * and height, and its up direction, (0, -1) for a box that is not turned. A label keeps one shape and
 * moves it with itself.
 */
public class Shape
{
	protected double x;
	protected double y;
	protected final double width;
	protected final double height;
	protected double upX;
	protected double upY;

	public Shape(double x, double y, double width, double height, double upX, double upY)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.upX = upX;
		this.upY = upY;
	}

	/**
	 * Moves the anchor.
	 */
	public void setLocation(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public double getDirectionX()
	{
		return upX;
	}

	public double getDirectionY()
	{
		return upY;
	}

	/**
	 * The anchor, then the corners reached along the right direction (-upY, upX) and the up
	 * direction.
	 */
	public static Point[] getCorners(Shape s)
	{
		double rx = -s.upY * s.width;
		double ry = s.upX * s.width;
		double ux = s.upX * s.height;
		double uy = s.upY * s.height;
		return new Point[] {new Point(s.x, s.y), new Point(s.x + rx, s.y + ry),
				new Point(s.x + rx + ux, s.y + ry + uy), new Point(s.x + ux, s.y + uy)};
	}

	public Rect getBoundingBox()
	{
		Point[] corners = getCorners(this);
		Rect box = new Rect(corners[0].x, corners[0].y, 0, 0);
		for(int i = 1; i < corners.length; i++)
			box.add(corners[i].x, corners[i].y);
		return box;
	}
}
