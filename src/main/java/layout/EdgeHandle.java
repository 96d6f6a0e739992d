package layout;

import app.geom.Point;

/**
 * A handle for an edge's end at a node, placed at an offset from the node's centre.
 */
public interface EdgeHandle
{
	public Point getOffset();
}
