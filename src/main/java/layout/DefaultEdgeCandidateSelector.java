package layout;

import app.geom.Point;
import graph.geom.PortLocation;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;

/**
 * Puts the handle at the location's centre, kept as an offset from the centre of the node's box.
 */
public class DefaultEdgeCandidateSelector implements EdgeCandidateSelector
{
	/**
	 * The location's centre and the box as they are now; equal keys mean equal offsets.
	 */
	public Object createCacheKey(PortLocation location, NodeBox box)
	{
		return Arrays.asList(new Object[] {location.getCenter(), rectangle(box)});
	}

	public Point computeOffset(Point center, NodeBox box, Object cacheKey)
	{
		return new Point(center.getX() - (box.getX() + box.getWidth() / 2),
				center.getY() - (box.getY() + box.getHeight() / 2));
	}

	static Rectangle2D.Double rectangle(NodeBox box)
	{
		return new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
	}
}
