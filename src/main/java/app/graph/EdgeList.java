/*
 * A linked list of edges built on LinkedCells; edges() copies the current cells into a list, so
 * its cursor ignores later changes.
 */
package app.graph;

/**
 * A linked list of edges.
 */
public class EdgeList extends LinkedCells
{
	public EdgeList()
	{
	}

	public EdgeList(EdgeCursor edges)
	{
		for(; edges.ok(); edges.next())
			add(edges.edge());
	}

	public void add(Edge edge)
	{
		append(edge);
	}

	public Edge firstEdge()
	{
		return isEmpty() ? null : (Edge)firstCell().value();
	}

	public EdgeCursor edges()
	{
		return new EdgeCursor(toList());
	}

	public EdgeCursor edgeCursor()
	{
		return edges();
	}
}
