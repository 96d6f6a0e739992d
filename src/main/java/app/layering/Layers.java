package app.layering;

import app.graph.BoolMap;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Splits a graph's nodes into its connected groups.
 */
public class Layers
{
	/**
	 * Writes into the map, for each node, the number of its connected group (edge directions
	 * ignored; groups numbered 0, 1, ... in the order of their first nodes) and returns how many
	 * groups there are.
	 */
	public static int countLayers(Graph graph, BoolMap map)
	{
		HashSet seen = new HashSet();
		int count = 0;
		for(NodeCursor nc = graph.nodes(); nc.ok(); nc.next())
		{
			if(!seen.add(nc.node()))
				continue;
			ArrayList open = new ArrayList();
			open.add(nc.node());
			while(!open.isEmpty())
			{
				Node node = (Node)open.remove(open.size() - 1);
				map.setInt(node, count);
				for(EdgeCursor ec = node.edges(); ec.ok(); ec.next())
				{
					Node other = ec.edge().source() == node ? ec.edge().target() : ec.edge().source();
					if(seen.add(other))
						open.add(other);
				}
			}
			count++;
		}
		return count;
	}
}
