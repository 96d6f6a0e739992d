package layout;

import app.geom.Point;

/**
 * The edge handle AbstractEdgePortHandler creates: the offset its selector computed, with the
 * selector and the cache key that offset was computed for.
 */
class EdgeHandleImpl implements EdgeHandle
{
	private EdgeCandidateSelector selector;
	private Object cacheKey;
	private Point offset;

	void setSelector(EdgeCandidateSelector selector)
	{
		this.selector = selector;
	}

	void setCacheKey(Object cacheKey)
	{
		this.cacheKey = cacheKey;
	}

	void setOffset(Point offset)
	{
		this.offset = offset;
	}

	public Point getOffset()
	{
		return offset;
	}
}
