package app.graph;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Nodes and directed edges. Node and edge indices run from 0 to the count less one. A hidden edge
 * stays an edge of this graph but is left out of every list, cursor and count until it is unhidden.
 * Data providers are stored under any key.
 */
public class Graph implements CandidateSource
{
	private final ArrayList nodes = new ArrayList();
	private final ArrayList edges = new ArrayList();
	private final HashMap providers = new HashMap();

	public Graph()
	{
	}

	/**
	 * A copy of the given nodes of g and of the edges of g that join two of them.
	 */
	public Graph(Graph g, ListCursor nodeCursor)
	{
		HashMap copies = new HashMap();
		for(; nodeCursor.ok(); nodeCursor.next())
			copies.put(nodeCursor.current(), addNode());
		for(EdgeCursor ec = g.edges(); ec.ok(); ec.next())
		{
			Node source = (Node)copies.get(ec.edge().source());
			Node target = (Node)copies.get(ec.edge().target());
			if(source != null && target != null)
				addEdge(new Edge(this, source, target));
		}
	}

	public Node createNode()
	{
		return addNode();
	}

	private Node addNode()
	{
		Node node = new Node(this, nodes.size());
		nodes.add(node);
		return node;
	}

	public Edge createEdge(Node source, Node target)
	{
		Edge edge = new Edge(this, source, target);
		addEdge(edge);
		return edge;
	}

	private void addEdge(Edge edge)
	{
		edge.index = edges.size();
		edges.add(edge);
		edge.source.outEdges.add(edge);
		edge.target.inEdges.add(edge);
	}

	/**
	 * Takes the edge out of the graph's lists until unhide puts it back at the end.
	 */
	public void hide(Edge edge)
	{
		if(!contains(edge))
			return;
		edges.remove(edge.index);
		edge.source.outEdges.remove(edge);
		edge.target.inEdges.remove(edge);
		for(int i = edge.index; i < edges.size(); i++)
			((Edge)edges.get(i)).index = i;
	}

	public void unhide(Edge edge)
	{
		if(edge.graph == this && !contains(edge))
			addEdge(edge);
	}

	/**
	 * False for an edge of another graph and for a hidden edge.
	 */
	public boolean contains(Edge edge)
	{
		return edge.index < edges.size() && edges.get(edge.index) == edge;
	}

	public int nodeCount()
	{
		return nodes.size();
	}

	public int edgeCount()
	{
		return edges.size();
	}

	public NodeCursor nodes()
	{
		return new NodeCursor(nodes);
	}

	public EdgeCursor edges()
	{
		return new EdgeCursor(edges);
	}

	public void addDataProvider(Object key, BoolMap provider)
	{
		providers.put(key, provider);
	}

	/**
	 * The provider added under the key, or null.
	 */
	public BoolMap getDataProvider(Object key)
	{
		return (BoolMap)providers.get(key);
	}

	public void removeDataProvider(Object key)
	{
		providers.remove(key);
	}

	public int getEdgeCount()
	{
		return edgeCount();
	}

	public NodeCursor nodeCursor()
	{
		return nodes();
	}

	public NodeCursor getNodes()
	{
		return nodes();
	}

	public EdgeCursor edgeCursor()
	{
		return edges();
	}

	public BoolMap getDataMap(String key)
	{
		return getDataProvider(key);
	}

	/** The number of columns a per-node column table needs: one per node index. */
	public int columnCount()
	{
		return nodeCount();
	}

	/**
	 * Takes the node and its edges out of the graph's lists; the other nodes keep dense indices.
	 * unhide(Node) puts the node back at the end, while its edges stay hidden until unhidden.
	 */
	public void hide(Node node)
	{
		if(!contains(node))
			return;
		for(EdgeCursor ec = node.edges(); ec.ok(); ec.next())
			hide(ec.edge());
		nodes.remove(node.index);
		for(int i = node.index; i < nodes.size(); i++)
			((Node)nodes.get(i)).index = i;
	}

	public void unhide(Node node)
	{
		if(node.graph == this && !contains(node))
		{
			node.index = nodes.size();
			nodes.add(node);
		}
	}

	/**
	 * False for a node of another graph and for a hidden node.
	 */
	public boolean contains(Node node)
	{
		return node.index < nodes.size() && nodes.get(node.index) == node;
	}

	/**
	 * A new map from nodes to ints for one job; hand it back with releaseMap.
	 */
	public IntMap nodeIndexMap()
	{
		return new IntMap();
	}

	/**
	 * The map holds nothing of the graph, so letting it go needs no work here.
	 */
	public void releaseMap(IntMap map)
	{
	}

	/**
	 * The candidate map is the data provider kept under the end's key.
	 */
	public BoolMap candidates(Object end)
	{
		return getDataProvider(end);
	}

	public boolean hasNode(Node node)
	{
		return contains(node);
	}

	/**
	 * Puts a hidden node of this graph back.
	 */
	public void createNode(Node node)
	{
		unhide(node);
	}

	/**
	 * Gives the edge new ends; it keeps its index, and a hidden edge stays hidden.
	 */
	public void reconnect(Edge edge, Node source, Node target)
	{
		if(contains(edge))
		{
			edge.source.outEdges.remove(edge);
			edge.target.inEdges.remove(edge);
			source.outEdges.add(edge);
			target.inEdges.add(edge);
		}
		edge.source = source;
		edge.target = target;
	}
}
