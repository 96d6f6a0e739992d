package layout;

import app.geom.Point;
import graph.geom.PortLocation;

/**
 * Computes where an edge handle sits on its node.
 */
public interface EdgeCandidateSelector
{
	public Object createCacheKey(PortLocation location, NodeBox box);

	public Point computeOffset(Point center, NodeBox box, Object cacheKey);
}
