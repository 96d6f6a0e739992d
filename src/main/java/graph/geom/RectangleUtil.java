package graph.geom;

import java.awt.geom.Rectangle2D;

/**
 * Rectangle helpers; a rectangle with negative width or height is empty.
 */
public class RectangleUtil
{
	/** Sets dest to the union of a and b; an empty one adds nothing. dest may be a or b. */
	public static void combine(Rectangle2D.Double a, Rectangle2D.Double b, Rectangle2D.Double dest)
	{
		if(a.width < 0 || a.height < 0)
			dest.setRect(b);
		else if(b.width >= 0 && b.height >= 0)
			Rectangle2D.union(a, b, dest);
		else
			dest.setRect(a);
	}
}
