package layout;

import app.geom.Point;
import graph.geom.PortLocation;

/**
 * Computes where a port handle sits on its edge.
 */
public interface PortPlacementStrategy
{
	public Object createCacheKey(PortLocation location, BendList path, NodeBox sourceBox, NodeBox targetBox);

	public Point computeOffset(Point center, BendList path, NodeBox sourceBox, NodeBox targetBox, Object cacheKey);
}
