package layout;

import app.geom.Point;

/**
 * A handle for a port on an edge, placed at an offset from the edge's path, drawn in a style.
 */
public interface PortHandle
{
	public Point getOffset();

	public EdgeStyle getStyle();
}
