package app.graph;

import java.util.ArrayList;

/**
 * A node of a Graph. Its index is its place among the graph's nodes.
 */
public class Node
{
	final Graph graph;
	int index;
	final ArrayList outEdges = new ArrayList();
	final ArrayList inEdges = new ArrayList();

	Node(Graph graph, int index)
	{
		this.graph = graph;
		this.index = index;
	}

	public Graph getGraph()
	{
		return graph;
	}

	public int index()
	{
		return index;
	}

	public int outDegree()
	{
		return outEdges.size();
	}

	public int inDegree()
	{
		return inEdges.size();
	}

	/**
	 * A self-loop counts twice, once going out and once coming in.
	 */
	public int degree()
	{
		return outDegree() + inDegree();
	}

	public Edge firstOutEdge()
	{
		return outEdges.isEmpty() ? null : (Edge)outEdges.get(0);
	}

	public Edge firstInEdge()
	{
		return inEdges.isEmpty() ? null : (Edge)inEdges.get(0);
	}

	public EdgeCursor outEdges()
	{
		return new EdgeCursor(outEdges);
	}

	public EdgeCursor inEdges()
	{
		return new EdgeCursor(inEdges);
	}

	/**
	 * The outgoing edges, then the incoming ones.
	 */
	public EdgeCursor edges()
	{
		ArrayList all = new ArrayList(outEdges);
		all.addAll(inEdges);
		return new EdgeCursor(all);
	}

	public int getIndex()
	{
		return index();
	}

	public int getOutDegree()
	{
		return outDegree();
	}

	public int getInDegree()
	{
		return inDegree();
	}

	public Edge getFirstOutgoing()
	{
		return firstOutEdge();
	}

	public Edge getFirstIncoming()
	{
		return firstInEdge();
	}

	public EdgeCursor getEdges()
	{
		return edges();
	}

	public String toString()
	{
		return "n" + index;
	}

	private Object data;

	/**
	 * The first outgoing edge, or null; Edge.next goes on from it.
	 */
	public Edge firstEdge()
	{
		return firstOutEdge();
	}

	/**
	 * The first incoming edge (a tree node's edge from its parent), or null.
	 */
	public Edge getFirstEdge()
	{
		return firstInEdge();
	}

	/**
	 * The object attached to this node, or null.
	 */
	public Object getData()
	{
		return data;
	}

	public void setData(Object data)
	{
		this.data = data;
	}

	private int rank;

	/**
	 * The node's rank, 0 until set; edge sort keys at the node advance in steps of rank + 1.
	 */
	public int getRank()
	{
		return rank;
	}

	public void setRank(int rank)
	{
		this.rank = rank;
	}
}
