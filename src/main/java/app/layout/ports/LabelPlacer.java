package app.layout.ports;

import app.layout.LayoutHelper;
import layout.AbstractGraphLayout;

/**
 * Places the edge labels of a graph layout round their nodes; subclasses add their work around it.
 */
public class LabelPlacer
{
	public void placeLabel(AbstractGraphLayout graph)
	{
		LayoutHelper.arrangeLabels(graph);
	}
}
