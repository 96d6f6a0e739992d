package app.util;

import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;

/**
 * Shows one group of a graph's nodes at a time: add(group) leaves visible only the nodes the map
 * gives that value and the edges between them; close() shows again every node and edge that was
 * visible when the batch was made, in their first order.
 */
public class Batch
{
	private final Graph graph;
	private final BoolMap groups;
	private final ArrayList nodes = new ArrayList();
	private final ArrayList edges = new ArrayList();

	public Batch(Graph graph, BoolMap groups)
	{
		this.graph = graph;
		this.groups = groups;
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
			nodes.add(nc.node());
		for(EdgeCursor ec = graph.edges(); ec.ok(); ec.next())
			edges.add(ec.edge());
	}

	public void add(Object group)
	{
		show(group);
	}

	public void close()
	{
		show(null);
	}

	/**
	 * Hides everything, then unhides in the first order what belongs to the group (all of it for
	 * null), so the indices come back as they were.
	 */
	private void show(Object group)
	{
		for(int i = 0; i < nodes.size(); i++)
			graph.hide((Node)nodes.get(i));
		for(int i = 0; i < nodes.size(); i++)
			if(group == null || group.equals(groups.get(nodes.get(i))))
				graph.unhide((Node)nodes.get(i));
		for(int i = 0; i < edges.size(); i++)
		{
			Edge edge = (Edge)edges.get(i);
			if(graph.contains(edge.source()) && graph.contains(edge.target()))
				graph.unhide(edge);
		}
	}
}
