/*
 * Stores a node box as its upper left corner plus its size, all 0 until set. Users derive the
 * centre as x + width / 2, so setLocation moves the corner, not the centre.
 */
package layout;

/**
 * A node's box: its upper left corner, width and height.
 */
public class NodeBox
{
	private double x;
	private double y;
	private double width;
	private double height;

	public double getX()
	{
		return x;
	}

	public double getY()
	{
		return y;
	}

	public double getWidth()
	{
		return width;
	}

	public double getHeight()
	{
		return height;
	}

	public void setLocation(double x, double y)
	{
		this.x = x;
		this.y = y;
	}

	public void setSize(double width, double height)
	{
		this.width = width;
		this.height = height;
	}
}
