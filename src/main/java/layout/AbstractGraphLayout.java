/*
 * Extends a graph with layout geometry: each node has a NodeBox and each edge a BendList, both
 * supplied by subclasses through the abstract getters. Most accessors read or write those objects.
 * Node centers, sizes and bounds are derived from each box's position and size. Edge end points
 * are stored relative to the centers of the source and target nodes, and the absolute getters and
 * setters convert by adding or subtracting that center. Full-path methods join the absolute source
 * end, the bend points and the absolute target end, and the bounding box combines node boxes with
 * bend points.
 */
package layout;

import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.EdgeList;
import app.graph.Graph;
import app.graph.ListCursor;
import app.graph.ListNode;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.OrderedList;
import graph.geom.Bounds;
import graph.geom.Dimension;
import graph.geom.PathCursor;
import graph.geom.PathInfo;
import app.geom.Point;
import graph.state.LayoutState;

import java.awt.Rectangle;
import java.util.ArrayList;

public abstract class AbstractGraphLayout extends Graph implements GraphLayoutAccess
{
	/**
	 * Null until getHelper first runs; after that it holds the createHelper result, which is
	 * reused on later calls.
	 */
	private LayoutHelper helper;
	public static boolean debugMode = false;
	public AbstractGraphLayout()
	{
	}

	public AbstractGraphLayout(AbstractGraphLayout g)
	{
		this(g, g.nodes());
	}

	public AbstractGraphLayout(AbstractGraphLayout g, ListCursor nodes)
	{
		super(g, nodes);
	}

	protected abstract LayoutState createLayoutState();

	LayoutHelper getHelper()
	{
		if(helper == null)
		{
			helper = createHelper();
		}
		return helper;

	}
	protected abstract LayoutHelper createHelper() ;

	public abstract NodeBox getNodeBox(Node n);
	public abstract BendList getEdgePath(Edge e);
	public abstract EdgeHandle[] getIncidentEdges(Node n);
	public abstract PortHandle[] getIncidentPorts(Edge e);
	public abstract Node findNodeOfEdge(EdgeHandle edge);
	public abstract Edge findEdgeOfPort(PortHandle port);

	/**
	 * The Object overloads cast the key to Node or Edge and delegate, so a key of any other type
	 * fails with ClassCastException.
	 */
	@Override
	public NodeBox getNodeBox(Object key)
	{
		return getNodeBox((Node)key);
	}

	@Override
	public BendList getEdgePath(Object key)
	{
		return getEdgePath((Edge)key);
	}

	@Override
	public EdgeHandle[] getIncidentEdges(Object key)
	{
		return getIncidentEdges((Node)key);
	}

	@Override
	public PortHandle[] getIncidentPorts(Object key)
	{
		return getIncidentPorts((Edge)key);
	}

	public double getCenterX(Node n)
	{
		NodeBox nodeBox = getNodeBox(n); 
		double width = nodeBox.getWidth();
		double x = nodeBox.getX();
		// The center is the left edge plus half the width: x 10 and width 40 give 30.
		double centerx = x + width / 2.0;
		return centerx;
	}

	@Override
	public double getCenterY(Node n) {
		NodeBox nodeBox = getNodeBox(n); 
		double y = nodeBox.getY();	
		double halfHeight = nodeBox.getHeight() / 2; 
		double centery = y + halfHeight;
		return centery; 
	}

	@Override
	public Point getCenter(Node n) {
		return new Point(getCenterX(n), getCenterY(n));
	}

	@Override
	public double getX(Node n) {
		NodeBox nb = getNodeBox(n);
		return nb.getX(); 
	}
	@Override
	public double getY(Node n) {
		NodeBox nb = getNodeBox(n); 
		return nb.getY();
	}

	@Override
	public Point getLocation(Node n) {
		NodeBox nb = getNodeBox(n); 
		return new Point(nb.getX(), nb.getY());
	}
	

	@Override
	public double getWidth(Node n) {
		return getNodeBox(n).getWidth();  
	}

	@Override
	public double getHeight(Node n) {
		return getNodeBox(n).getHeight(); 
	}

	@Override
	public Dimension getSize(Node n) {
		return new Dimension(getWidth(n), getHeight(n));   
	}
        @Override 
	public Bounds getBounds(Node n) {
		return new Bounds(getLocation(n), getSize(n)); 
	}
	@Override
	public void setCenter(Node n, Point center) {
		setCenterXY(n, center.getX(), center.getY());
	}

	@Override
	public void setCenterXY(Node n, double x, double y) {
		 NodeBox b = getNodeBox(n);   
		 // Turns the wanted center into a top-left corner using the current size: center (100, 50)
		 // with size 40 by 20 gives location (80, 40). Resizing afterwards keeps the corner fixed,
		 // not the center.
		 b.setLocation(x - b.getWidth() / 2.0, y - b.getHeight() / 2.0); 
	}

	@Override
	public void setSizeXY(Node n, double width, double height) {
		NodeBox b = getNodeBox(n);  
		b.setSize(width, height);    
	}

	@Override
	public void setSize(Node n, Dimension size) {	
		setSizeXY(n, size.getWidth(), size.getHeight());
	}

	@Override
	public void setLocationXY(Node n, double x, double y) {
		NodeBox nb = getNodeBox(n);     
		nb.setLocation(x, y);    
	}

	@Override
        public void setLocation(Node n, Point location) {	
		setLocationXY(n, location.getX(), location.getY());
	}

	/**
	 * Shifts the box from its current corner by the given deltas; its size is unchanged.
	 */
	public void moveNode(Node n, double dx, double dy) {
		NodeBox nb = getNodeBox(n);
		nb.setLocation(nb.getX() + dx, nb.getY() + dy);
	}

	@Override	
	public PathInfo getEdgePoints(Edge e)
	{
		boolean flag = AbstractGraphLayout.debugMode;
		BendList bl = getEdgePath(e);
		// Collects the bend list's points, index 0 upward, into a new list that backs the returned
		// PathInfo.
		ArrayList list = new ArrayList(bl.size());
		int i=0;
		while(i < bl.size())
		{	
			list.add(bl.getPoint(i));
			i++;
			if(flag)
				break;
				}
		return new PathInfo(list);
	}

	@Override
	public OrderedList getEdgePointsList(Edge e)
	{
		boolean flag = AbstractGraphLayout.debugMode;
		BendList bl = getEdgePath(e);
		// Holds the same points as getEdgePoints, collected into an OrderedList instead.
		OrderedList list = new OrderedList();
		for(int i = 0; i < bl.size(); i++){
			if(flag)
			return list;
			list.add(bl.getPoint(i));   
			if(flag)
				break;
		}
		return list;
	}

	@Override
	public PathInfo getFullEdgePath(Edge edge) {
		boolean flag = AbstractGraphLayout.debugMode;	
		ArrayList list = new ArrayList();
		// The source end goes first, in absolute coordinates. The target end is added once the
		// cursor runs out, so an edge without bends yields just its two ends.
		list.add(getSourcePointAbsolute(edge));
		for(ListCursor listcursor = getEdgePoints(edge).pointCursor(); ; listcursor.next())
		{
			if(!listcursor.ok()){
				list.add(getTargetPointAbsolute(edge));	
				break;	
			}
			list.add(listcursor.current());	
			 if(flag)
				break;
			if(!flag)
			 continue;
		}
		return new PathInfo(list);
	}
	
	@Override
	public OrderedList getFullEdgePointList(Edge edge) {
		boolean flag = AbstractGraphLayout.debugMode;	
		OrderedList l = new OrderedList();
		l.add(getSourcePointAbsolute(edge));
		for(ListCursor listcursor = getEdgePoints(edge).pointCursor(); listcursor.ok(); listcursor.next())
		{
			l.add(listcursor.current());
			if(flag)
				return l; 
			if(flag)
				break; 
		}

		l.add(getTargetPointAbsolute(edge));
		return l;	
	}

	@Override
	public void setFullEdgePath(Edge edge, PathInfo path) {
		boolean flag = AbstractGraphLayout.debugMode;	
		BendList bl = getEdgePath(edge); 
		// Old bends are cleared before the new ones are added, so afterwards the bend list holds
		// only this path's interior points.
		bl.clear(); 
		PathCursor pc = path.pointCursor();
		// The path's first point becomes the source end and its last point the target end; the
		// absolute setters store both relative to their node's center.
		setSourcePointAbsolute(edge, pc.point());
		Point point1 = path.lastPoint();
		// The loop stops at the first point that is the same object as lastPoint, so only interior
		// points become bends: for a path S, A, B, T the bends are A and B.
		for(pc.next(); pc.current() != point1; pc.next()){
			Point point = pc.point();
			bl.addPoint(point.getX(), point.getY());
			if(flag)
				return;
			if(flag)
				break;
			}

		setTargetPointAbsolute(edge, point1);
	}

	@Override
	public void setFullEdgePointList(Edge edge, OrderedList path)
	{
		boolean flag = AbstractGraphLayout.debugMode;
		BendList bl = getEdgePath(edge);
		bl.clear(); 
		ListCursor listcursor = path.cursor();
		setSourcePointAbsolute(edge, (Point)listcursor.current());
		Point point1 = (Point)path.last();
	
		// Same scheme as setFullEdgePath, for an OrderedList: the loop ends at the element
		// identical to path.last().
		for(listcursor.next(); listcursor.current() != point1; listcursor.next())
		{ 
			Point point = (Point)listcursor.current();
			bl.addPoint(point.getX(), point.getY());
			if(flag)
				return;
			if(flag)
				break;
		}
		setTargetPointAbsolute(edge, point1);
	}

	@Override
	public void setEdgePath(Edge edge, PathInfo path)
	{
		boolean flag = AbstractGraphLayout.debugMode;
		BendList bendlist = getEdgePath(edge);
		// Every point of the path becomes a bend. Unlike setFullEdgePath, this method does not set
		// the source or target end.
		bendlist.clear();
		PathCursor pathcursor = path.pointCursor();
		for(; pathcursor.ok(); pathcursor.next())
		{
			Point point = pathcursor.point();
			bendlist.addPoint(point.getX(), point.getY());
			if(flag)
				break;
			
		}
	}

	@Override
	public void setEdgePointList(Edge edge, OrderedList points)
	{
		boolean flag = AbstractGraphLayout.debugMode;	
		BendList bl = getEdgePath(edge);
		bl.clear();
		// Walks the list's nodes directly from firstNode and adds each point's coordinates as a
		// bend.
		for(ListNode listnode = points.firstNode(); listnode != null; listnode = listnode.next())
		{
			Point point = (Point)listnode.value();
			bl.addPoint(point.getX(), point.getY());
			if(flag)
				break;
		}
	}

	@Override
	public void setEndPointsAbsolute(Edge e, Point start, Point end)
	{
		setSourcePointAbsolute(e, start);
		setTargetPointAbsolute(e, end);
	}

	@Override
	public Point getSourcePoint(Edge edge)
	{
		BendList bl = getEdgePath(edge); 
		return bl.getSourcePoint();
	}	

	@Override
	public Point getTargetPoint(Edge e)
	{
		BendList bl = getEdgePath(e); 
		return bl.getTargetPoint();
	}

	@Override
	public void setSourcePoint(Edge edge, Point point)
	{
		BendList bendlist = getEdgePath(edge);
		bendlist.setSourcePoint(point);
	}

	@Override
	public void setTargetPoint(Edge edge,Point point)
	{
		getEdgePath(edge).setTargetPoint(point);
	}

	@Override
	public Point getSourcePointAbsolute(Edge edge)
	{
		// A stored end point is an offset from the source node's center, and null means the edge
		// ends at that center. A stored (5, -3) with center (30, 20) gives (35, 17).
		Point point = getEdgePath(edge).getSourcePoint();
		if(point == null)
			return getCenter(edge.source());
		return new Point(point.getX() + getCenterX(edge.source()), point.getY() + getCenterY(edge.source()));
	}
	@Override
	public Point getTargetPointAbsolute(Edge edge)
	{
		// Same conversion as for the source end, using the target node's center.
		Point point = getEdgePath(edge).getTargetPoint();
		if(point == null)
			return getCenter(edge.target());
		return new Point(point.getX() + getCenterX(edge.target()), point.getY() + getCenterY(edge.target()));
	}

	@Override
	public void setSourcePointAbsolute(Edge edge, Point point)
	{
		// The inverse of getSourcePointAbsolute: absolute (35, 17) with center (30, 20) stores (5,
		// -3). Because the getter adds the node's current center, moving the node later moves this
		// end with it.
		Point point1 = new Point(point.getX() - getCenterX(edge.source()), point.getY() - getCenterY(edge.source()));
		BendList bl = getEdgePath(edge); 
		bl.setSourcePoint(point1);
	}

	@Override
	public void setTargetPointAbsolute(Edge edge, Point point)
	{
		Point point1 = new Point(point.getX() - getCenterX(edge.target()), point.getY() - getCenterY(edge.target()));
		getEdgePath(edge).setTargetPoint(point1);
	}

	@Override
	public EdgeList getNodesBounds()
	{
		return new EdgeList(edges());
	}

	@Override
	public Rectangle getBoundingBox()
	{
		boolean flag=AbstractGraphLayout.debugMode;
		// Minimums start at the largest double and maximums at its negative, so the first value
		// seen replaces both.
		double minx = Double.MAX_VALUE;
		double miny = Double.MAX_VALUE;
		double maxx = -Double.MAX_VALUE;
		double maxy = -Double.MAX_VALUE;
		NodeCursor nodecursor = nodes();
		while(nodecursor.ok())
		{
			Point p = getLocation(nodecursor.node());
			if(flag)
				break;
			Dimension dimension = getSize(nodecursor.node());
			minx = Math.min(p.getX(), minx);
			miny = Math.min(p.getY(), miny);
			// A node contributes its far corner, location plus size, while a bend contributes only
			// its own point.
			maxx = Math.max(p.getX() + dimension.getWidth(), maxx);
			maxy = Math.max(p.getY() + dimension.getHeight(), maxy);
			nodecursor.next();
			if(flag)
				break;
		}
		EdgeCursor edgecursor = edges();
		while(edgecursor.ok())
		{
			ListCursor listcursor = getEdgePoints(edgecursor.edge()).cursor();
			while(listcursor.ok())
			{
				Point point = (Point)listcursor.current();
				minx = Math.min(point.getX(), minx);
				miny = Math.min(point.getY(), miny);
				maxx = Math.max(point.getX(), maxx);
				maxy = Math.max(point.getY(), maxy);
				listcursor.next();
				if(flag)
					break;
			}
			if(flag)
				break;
			edgecursor.next();
		}
		// A minimum still at its start value means no node and no bend point was seen; the result
		// is then a rectangle with width and height -1.
		if(minx == Double.MAX_VALUE && miny == Double.MAX_VALUE)
			return (new Rectangle(0, 0, -1, -1));
		// Rounding outward keeps every fractional coordinate inside the box: minx 1.5 and maxx
		// 10.2 give left 1, right 11 and width 10.
		double left = Math.floor(minx);
		double top = Math.floor(miny);
		double right = Math.ceil(maxx);
		double bottom = Math.ceil(maxy);
		return (new Rectangle((int)left, (int)top, (int)(right - left), (int)(bottom - top)));
	}

	/** The full path: the absolute source end, the bends, the absolute target end. */
	public OrderedList getPathPoints(Edge edge)
	{
		return getFullEdgePointList(edge);
	}

	/**
	 * The edge's bends and end points: the same object as getEdgePath.
	 */
	public BendList getBends(Edge e)
	{
		return getEdgePath(e);
	}

	/**
	 * The segments of the full path, from the absolute source end to the absolute target end.
	 */
	public app.geom.PathInfo getPath(Edge e)
	{
		ArrayList points = new ArrayList();
		// Copies the full path's points, from the source end through the target end, into the
		// app.geom PathInfo type.
		for(ListCursor cursor = getFullEdgePath(e).cursor(); cursor.ok(); cursor.next())
			points.add(cursor.current());
		return new app.geom.PathInfo(points);
	}

	public void setSourcePortPoint(Edge e, Point point)
	{
		// Passes the point on without conversion, so it is taken as an offset from the source
		// node's center, as in setSourcePoint.
		setSourcePoint(e, point);
	}

	public void setTargetPortPoint(Edge e, Point point)
	{
		setTargetPoint(e, point);
	}

	/**
	 * The node's box, as getNodeBox gives it.
	 */
	public NodeBox getBox(Node n)
	{
		return getNodeBox(n);
	}

	/**
	 * A copy of the node's box as a rectangle.
	 */
	public app.geom.Rect getRectangle(Node n)
	{
		NodeBox box = getNodeBox(n);
		// Builds a new Rect from the box's current numbers, so later changes to the box do not
		// reach it.
		return new app.geom.Rect(box.getX(), box.getY(), box.getWidth(), box.getHeight());
	}
}
