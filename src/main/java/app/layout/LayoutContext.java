package app.layout;

import layout.PortOrientationHandler;

/**
 * What label placement at a node reads: the spacing between labels, the handler that orients each
 * label to its node face, the margins per edge (none by default), the nodes placed along anchors
 * and the nodes that stand for edges.
 */
class LayoutContext
{
	private static final Margins NO_MARGINS = new Margins(0, 0);

	private final double labelSpacing;
	private final PortOrientationHandler labelUpdater = new PortOrientationHandler();
	final app.graph.EdgeMap margins = new app.graph.EdgeMap();
	final app.graph.BoolMap anchored = new app.graph.BoolMap();
	final app.graph.NodeMapping nodeMapping = new app.graph.NodeMapping();

	LayoutContext(double labelSpacing)
	{
		this.labelSpacing = labelSpacing;
	}

	double getLabelSpacing()
	{
		return labelSpacing;
	}

	PortOrientationHandler getLabelUpdater()
	{
		return labelUpdater;
	}

	Margins getMargins(app.graph.Edge edge)
	{
		Margins m = (Margins)margins.get(edge);
		return m == null ? NO_MARGINS : m;
	}

	boolean hasAnchors(app.graph.Node node)
	{
		return anchored.getBool(node);
	}

	app.graph.NodeMapping getNodeMapping()
	{
		return nodeMapping;
	}
}
