package app.layout;

import java.awt.geom.Rectangle2D;

import layout.AbstractGraphLayout;
import layout.NodeBox;

/**
 * Geometry over sets of nodes.
 */
public class LayoutHelper
{
	private LayoutHelper()
	{
	}

	/**
	 * The union of the boxes of the cursor's nodes; an empty frame at the origin when there are none.
	 */
	public static Rectangle2D boundsOf(AbstractGraphLayout graph, app.graph.NodeCursor nodes)
	{
		Rectangle2D bounds = null;
		for(; nodes.ok(); nodes.next())
		{
			NodeBox box = graph.getNodeBox(nodes.node());
			Rectangle2D r = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
			if(bounds == null)
				bounds = r;
			else
				bounds.add(r);
		}
		return bounds == null ? new Rectangle2D.Double() : bounds;
	}
}
