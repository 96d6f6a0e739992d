package app.geom;

import graph.geom.Dimension;

/**
 * A width and a height: the Dimension under the name the grid layouter uses.
 */
public class Size extends Dimension
{
	public Size(double width, double height)
	{
		super(width, height);
	}
}
