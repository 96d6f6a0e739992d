package layout;

import app.geom.Point;
import graph.geom.PortLocation;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Puts the handle at the location's centre, kept as an offset from the path's absolute source end:
 * the source box's centre moved by the path's source point.
 */
public class DefaultPortPlacementStrategy implements PortPlacementStrategy
{
	/**
	 * The location's centre, both boxes and the path as they are now.
	 */
	public Object createCacheKey(PortLocation location, BendList path, NodeBox sourceBox, NodeBox targetBox)
	{
		ArrayList bends = new ArrayList();
		for(int i = 0; i < path.size(); i++)
			bends.add(path.getPoint(i));
		return Arrays.asList(new Object[] {location.getCenter(), DefaultEdgeCandidateSelector.rectangle(sourceBox),
				DefaultEdgeCandidateSelector.rectangle(targetBox), path.getSourcePoint(), path.getTargetPoint(), bends});
	}

	public Point computeOffset(Point center, BendList path, NodeBox sourceBox, NodeBox targetBox, Object cacheKey)
	{
		Point start = path.getSourcePoint();
		double x = sourceBox.getX() + sourceBox.getWidth() / 2 + (start == null ? 0 : start.getX());
		double y = sourceBox.getY() + sourceBox.getHeight() / 2 + (start == null ? 0 : start.getY());
		return new Point(center.getX() - x, center.getY() - y);
	}
}
