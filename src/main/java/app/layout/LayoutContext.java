package app.layout;

import layout.AbstractGraphLayout;
import layout.LabelItem;
import layout.NodeSetting;

/**
 * What label placement at a node reads: the spacing between labels, the updater that orients each
 * label, the margins per edge (none by default), the nodes placed along anchors and the nodes that
 * stand for edges.
 */
class LayoutContext
{
	/**
	 * Orients a label to a node face before it is placed.
	 */
	interface LabelUpdater
	{
		void update(AbstractGraphLayout graph, LabelItem label, NodeSetting face);
	}

	private static final Margins NO_MARGINS = new Margins(0, 0);

	private final double labelSpacing;
	private final LabelUpdater labelUpdater;
	final app.graph.EdgeMap margins = new app.graph.EdgeMap();
	final app.graph.BoolMap anchored = new app.graph.BoolMap();
	final app.graph.NodeMapping nodeMapping = new app.graph.NodeMapping();

	LayoutContext(double labelSpacing, LabelUpdater labelUpdater)
	{
		this.labelSpacing = labelSpacing;
		this.labelUpdater = labelUpdater;
	}

	double getLabelSpacing()
	{
		return labelSpacing;
	}

	LabelUpdater getLabelUpdater()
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
