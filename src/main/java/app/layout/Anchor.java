/*
 * Pairs an edge with the point where it meets a node; both are fixed at construction.
 */
package app.layout;

/**
 * Where an edge meets a node.
 */
class Anchor
{
	private final app.graph.Edge edge;
	private final app.geom.Point point;

	Anchor(app.graph.Edge edge, app.geom.Point point)
	{
		this.edge = edge;
		this.point = point;
	}

	app.graph.Edge getEdge()
	{
		return edge;
	}

	app.geom.Point getPoint()
	{
		return point;
	}
}
