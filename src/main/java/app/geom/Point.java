package app.geom;

/**
 * A point in the plane. Two points are equal when both coordinates are equal.
 */
public class Point
{
	public double x;
	public double y;

	public Point(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public boolean equals(Object o)
	{
		if(!(o instanceof Point))
			return false;
		Point p = (Point)o;
		return p.x == x && p.y == y;
	}

	public int hashCode()
	{
		long bits = Double.doubleToLongBits(x) * 31 + Double.doubleToLongBits(y);
		return (int)(bits ^ (bits >>> 32));
	}

	public String toString()
	{
		return "(" + x + ", " + y + ")";
	}
}
