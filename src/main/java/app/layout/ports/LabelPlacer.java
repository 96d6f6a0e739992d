package app.layout.ports;

import layout.AbstractGraphLayout;

/**
 * Places the labels of a graph layout. The layout graph holds no labels of its own, so this
 * places none; subclasses add their work around it.
 */
public class LabelPlacer
{
	public void placeLabel(AbstractGraphLayout graph)
	{
	}
}
