package layout;

import app.graph.Edge;
import app.graph.Node;
import graph.state.LayoutState;

import java.util.HashMap;

/**
 * The layout graph a library user creates: createNode and createEdge build the graph, each node
 * gets a NodeBox (at the origin, of size 0 until set) and each edge a BendList (end points at the
 * node centres, no bends). Edge handles per node and port handles per edge are kept here by the
 * helper, DefaultEdgePortHandler.
 */
public class DefaultGraphLayout extends AbstractGraphLayout
{
	private final HashMap boxes = new HashMap();
	private final HashMap paths = new HashMap();
	final HashMap edgeHandles = new HashMap();
	final HashMap portHandles = new HashMap();
	final HashMap handleOwners = new HashMap();

	protected LayoutState createLayoutState()
	{
		return new LayoutState();
	}

	protected LayoutHelper createHelper()
	{
		return new DefaultEdgePortHandler(this);
	}

	public NodeBox getNodeBox(Node n)
	{
		NodeBox box = (NodeBox)boxes.get(n);
		if(box == null)
		{
			box = new NodeBox();
			boxes.put(n, box);
		}
		return box;
	}

	public BendList getEdgePath(Edge e)
	{
		BendList path = (BendList)paths.get(e);
		if(path == null)
		{
			path = new BendList();
			paths.put(e, path);
		}
		return path;
	}

	public EdgeHandle[] getIncidentEdges(Node n)
	{
		EdgeHandle[] handles = (EdgeHandle[])edgeHandles.get(n);
		return handles == null ? new EdgeHandle[0] : handles;
	}

	public PortHandle[] getIncidentPorts(Edge e)
	{
		PortHandle[] handles = (PortHandle[])portHandles.get(e);
		return handles == null ? new PortHandle[0] : handles;
	}

	/**
	 * The node whose handles hold the edge handle, or null.
	 */
	public Node findNodeOfEdge(EdgeHandle edge)
	{
		return (Node)handleOwners.get(edge);
	}

	/**
	 * The edge whose handles hold the port handle, or null.
	 */
	public Edge findEdgeOfPort(PortHandle port)
	{
		return (Edge)handleOwners.get(port);
	}
}
