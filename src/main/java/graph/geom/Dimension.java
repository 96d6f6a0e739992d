/*
 * Holds a fixed width and height pair; nothing checks that either is positive or finite.
 */
package graph.geom;

/**
 * A width and a height.
 */
public class Dimension
{
	private final double width;
	private final double height;

	public Dimension(double width, double height)
	{
		this.width = width;
		this.height = height;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}
}
