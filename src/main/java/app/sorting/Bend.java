package app.sorting;

import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * A bend node of a route with the routing context and layout it lies in and its scale.
 */
class Bend
{
	final Node node;
	final RoutingContext context;
	final AbstractGraphLayout layout;
	final double scale;
	final Object data;

	Bend(Node node, RoutingContext context, AbstractGraphLayout layout, double scale, Object data)
	{
		this.node = node;
		this.context = context;
		this.layout = layout;
		this.scale = scale;
		this.data = data;
	}
}
