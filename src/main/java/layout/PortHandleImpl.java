package layout;

import app.geom.Point;

/**
 * The port handle AbstractEdgePortHandler creates: the offset its strategy computed, with the
 * strategy and the cache key that offset was computed for, and its style (null until one is set).
 */
class PortHandleImpl implements PortHandle
{
	private PortPlacementStrategy strategy;
	private Object cacheKey;
	private Point offset;
	private EdgeStyle style;

	void setStrategy(PortPlacementStrategy strategy)
	{
		this.strategy = strategy;
	}

	void setCacheKey(Object cacheKey)
	{
		this.cacheKey = cacheKey;
	}

	void setOffset(Point offset)
	{
		this.offset = offset;
	}

	void setStyle(EdgeStyle style)
	{
		this.style = style;
	}

	public Point getOffset()
	{
		return offset;
	}

	public EdgeStyle getStyle()
	{
		return style;
	}
}
