package app.graph;

/**
 * A directed edge of a Graph. Its index is its place among the graph's visible edges.
 */
public class Edge
{
	final Graph graph;
	Node source;
	Node target;
	int index;

	Edge(Graph graph, Node source, Node target)
	{
		this.graph = graph;
		this.source = source;
		this.target = target;
	}

	public Graph getGraph()
	{
		return graph;
	}

	public Node source()
	{
		return source;
	}

	public Node target()
	{
		return target;
	}

	public int index()
	{
		return index;
	}

	public boolean isSelfLoop()
	{
		return source == target;
	}

	/**
	 * The edge after this one among its source's outgoing edges, or null.
	 */
	public Edge nextOutEdge()
	{
		return following(source.outEdges);
	}

	/**
	 * The edge after this one among its target's incoming edges, or null.
	 */
	public Edge nextInEdge()
	{
		return following(target.inEdges);
	}

	private Edge following(java.util.List edges)
	{
		int i = edges.indexOf(this) + 1;
		return i > 0 && i < edges.size() ? (Edge)edges.get(i) : null;
	}

	public Node getSource()
	{
		return source();
	}

	public Node getTarget()
	{
		return target();
	}

	public int getIndex()
	{
		return index();
	}

	public Edge nextOutgoing()
	{
		return nextOutEdge();
	}

	public Edge nextTarget()
	{
		return nextInEdge();
	}

	public String toString()
	{
		return source + "->" + target;
	}

	/**
	 * The next outgoing edge of the source, or null.
	 */
	public Edge next()
	{
		return nextOutEdge();
	}
}
