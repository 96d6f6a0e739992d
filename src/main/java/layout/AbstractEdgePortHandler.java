/*
 * Removes handles from nodes and edges and creates new handles, for the layout returned by
 * getLayout. Storage is left to subclasses through the six abstract accessors. Each remove method
 * reads the current handle array and builds a copy one element shorter, without the first
 * identical handle. It reports the dropped handle to the subclass and then stores the copy. Each
 * create method computes the handle's cache key first and passes it into the offset computation,
 * so the key and the offset come from the same geometry.
 */
package layout;

import app.graph.Edge;
import app.graph.Node;
import graph.geom.PortLocation;

/**
 * Abstract helper containing methods for handling edges and ports
 */
abstract class AbstractEdgePortHandler implements LayoutHelper 
{
	
	abstract void setEdges(AbstractGraphLayout layout, Node n, EdgeHandle[] edges);
	abstract EdgeHandle[] getEdges(AbstractGraphLayout layout, Node n);
	abstract void removeEdge(AbstractGraphLayout layout, EdgeHandle edge);
	abstract void setPorts(AbstractGraphLayout layout, Edge e, PortHandle[] ports);
	abstract PortHandle[] getPorts(AbstractGraphLayout layout, Edge e);
	abstract void removePort(AbstractGraphLayout layout, PortHandle port);

	/**
	 * Removes the first occurrence of the edge handle from the node's handles.
	 */
	public void removeEdgeFromNode(Node n, EdgeHandle edge) 
	{
    	boolean debug = AbstractGraphLayout.debugMode;
		AbstractGraphLayout l = getLayout();
		EdgeHandle[] edges = getEdges(l, n);
		
		if(edges==null || edges.length == 0)
		{
			return;
		}

		boolean removed = false;
		// The copy is one shorter because exactly one handle is dropped: for edges [a, b, a] and
		// edge a, the first a is dropped and the removed flag keeps the later one, giving [b, a].
		EdgeHandle[] newArray = new EdgeHandle[edges.length - 1];
		int index = 0;
		for(int i = 0; i < edges.length; i++) 
		{
			if(debug)
			{
				break;
			} 
			
			// Handles are compared by reference, so an equal but distinct handle object does not
			// count as a match.
			if(removed || (edges[i] != edge)) 
			{
				
				// Reached only when the handle is absent and the other elements have filled the
				// shorter array; the method then returns without storing anything, so the node's
				// handles stay as they were.
				if(index >= newArray.length) {
					return;
				}
				newArray[index++] = edges[i];
				if(debug)
				{
					removed = true;
					removeEdge(l, edge);
				}
			} else {
				removed = true;
				removeEdge(l, edge);
			}
			
		}
		if(removed) 
		{
			setEdges(l, n, newArray);
		}

	}
	public EdgeHandle createEdge(Node n, PortLocation loc) 
	{
		return createEdge(n, loc, new DefaultEdgeCandidateSelector());
	}
	public EdgeHandle createEdge(Node n, PortLocation loc, EdgeCandidateSelector selector) 
	{
		AbstractGraphLayout l = getLayout();
		EdgeHandleImpl edgeHandle = new EdgeHandleImpl();
		edgeHandle.setSelector(selector);
		// The key is made before the offset because computeOffset receives it; both use the node's
		// box, obtained through the Object overload of getNodeBox.
		Object cacheKey = selector.createCacheKey(loc, l.getNodeBox((Object) n));
		edgeHandle.setCacheKey(cacheKey);
		edgeHandle.setOffset(selector.computeOffset(loc.getCenter(), l
				.getNodeBox((Object) n), cacheKey));
		return edgeHandle;
	}
	/**
	 * Removes the first occurrence of the port handle from the edge's handles.
	 */
	public void removePortFromEdge(Edge e, PortHandle port) 
	{
		boolean debug = AbstractGraphLayout.debugMode;
		AbstractGraphLayout l = getLayout();
		PortHandle[] ports = getPorts(l, e);
		
		if(ports==null || ports.length == 0) 
		{
			return;
		}
		boolean removed = false;
		PortHandle[] newArray = new PortHandle[ports.length - 1];
		int index = 0;
		for(int i = 0; i < ports.length; i++) 
		{	
			if(debug)
			{
				break;
			}
			// Same scheme as removeEdgeFromNode: the first reference-identical port is dropped and
			// reported through removePort, and if none matches, the early return below leaves the
			// edge's ports as they were.
			if(removed || (ports[i] != port)) 
			{
				if(index >= newArray.length) 
				{
					return;
				}
				newArray[index++] = ports[i];
				if(debug)
				{
					removed = true;
					removePort(l, port);
				}
				
			} else {
				removed = true;
				removePort(l, port);
			}
		}
		if(removed) 
		{
			setPorts(l, e, newArray);
		}
	}
	public PortHandle createPort(Edge e, PortLocation loc) 
	{	
		// Uses the default placement strategy and a null style, so the handle keeps the style
		// PortHandleImpl starts with.
		return createPort(e, loc, new DefaultPortPlacementStrategy(), null);
	}
	public PortHandle createPort(Edge e, PortLocation loc,
			PortPlacementStrategy placeStrategy, EdgeStyle style) 
	{
		AbstractGraphLayout l = getLayout();
		PortHandleImpl portHandle = new PortHandleImpl();
		portHandle.setStrategy(placeStrategy);
		// The key depends on the location, the edge's bend list and both end nodes' boxes, and it
		// is passed into computeOffset below.
		Object cacheKey = placeStrategy.createCacheKey(loc,
				l.getEdgePath(e), l.getNodeBox(e.source()), l
						.getNodeBox(e.target()));
		portHandle.setCacheKey(cacheKey);
		portHandle.setOffset(placeStrategy.computeOffset(loc.getCenter(), 
				l.getEdgePath(e), l.getNodeBox(e.source()), l
						.getNodeBox(e.target()), cacheKey));
		if(style != null) 
		{
			portHandle.setStyle(style);
		}
		return portHandle;
	}	
	
}
