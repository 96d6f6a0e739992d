/*
 * Records handles for a DefaultGraphLayout. setEdges and setPorts store a node's edge handles or
 * an edge's port handles in the layout's maps, and they enter each handle's owner in handleOwners,
 * the map that findNodeOfEdge and findEdgeOfPort read. The getters read the handles back through
 * the layout.
 */
package layout;

import app.graph.Edge;
import app.graph.Node;

/**
 * Keeps the edge and port handles in a DefaultGraphLayout, and remembers which node or edge each
 * handle belongs to.
 */
class DefaultEdgePortHandler extends AbstractEdgePortHandler
{
	private final DefaultGraphLayout layout;

	DefaultEdgePortHandler(DefaultGraphLayout layout)
	{
		this.layout = layout;
	}

	public AbstractGraphLayout getLayout()
	{
		return layout;
	}

	void setEdges(AbstractGraphLayout l, Node n, EdgeHandle[] edges)
	{
		// The layout passed in is the one written, not the field, and it must be a
		// DefaultGraphLayout or the cast fails.
		DefaultGraphLayout dl = (DefaultGraphLayout)l;
		dl.edgeHandles.put(n, edges);
		for(int i = 0; i < edges.length; i++)
			dl.handleOwners.put(edges[i], n);
	}

	EdgeHandle[] getEdges(AbstractGraphLayout l, Node n)
	{
		return l.getIncidentEdges(n);
	}

	void removeEdge(AbstractGraphLayout l, EdgeHandle edge)
	{
		((DefaultGraphLayout)l).handleOwners.remove(edge);
	}

	void setPorts(AbstractGraphLayout l, Edge e, PortHandle[] ports)
	{
		DefaultGraphLayout dl = (DefaultGraphLayout)l;
		dl.portHandles.put(e, ports);
		for(int i = 0; i < ports.length; i++)
			dl.handleOwners.put(ports[i], e);
	}

	PortHandle[] getPorts(AbstractGraphLayout l, Edge e)
	{
		return l.getIncidentPorts(e);
	}

	void removePort(AbstractGraphLayout l, PortHandle port)
	{
		((DefaultGraphLayout)l).handleOwners.remove(port);
	}
}
