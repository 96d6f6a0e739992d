package app.geom;

import java.util.List;

/**
 * A path as its segments: n points give n - 1 corners, corner i running from point i to i + 1.
 */
public class PathInfo
{
	private final List points;

	public PathInfo(List points)
	{
		this.points = points;
	}

	public int cornerCount()
	{
		return points.size() - 1;
	}

	public Corner getCorner(int i)
	{
		return new Corner((Point)points.get(i), (Point)points.get(i + 1));
	}
}
