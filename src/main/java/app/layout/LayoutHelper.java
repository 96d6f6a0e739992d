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

	/**
	 * Places the edge labels round each node of the layout, below or above the node's box, symbols
	 * and border. The layout holds no node references, anchors, margins or label spacing, so each
	 * node gets empty ones and contexts of its own.
	 */
	public static void arrangeLabels(AbstractGraphLayout graph)
	{
		for(app.graph.NodeCursor nodes = graph.getNodes(); nodes.ok(); nodes.next())
		{
			LabelArranger arranger = new LabelArranger(nodes.node(), graph, new app.graph.BoolMap(), new app.graph.EdgeMap());
			PaintContext painted = new PaintContext();
			app.geom.Rect box = graph.getRectangle(nodes.node());
			painted.addRect(box.x, box.y, box.width, box.height);
			arranger.paintSymbols(painted);
			arranger.paintBorder(painted);
			arranger.layoutLabels(painted, new LayoutContext(0), null, null);
		}
	}
}
