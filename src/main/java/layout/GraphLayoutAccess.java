/*
 * Declares reading and writing of a layout graph's geometry: node boxes, centres, corners and
 * sizes, and edge paths with their end points and bends. The first four members look up by an
 * untyped key, and the rest take a Node or an Edge. Node geometry can be read and set as a whole
 * value or by coordinates, and edge paths as a PathInfo or as an OrderedList of points. End points
 * come in plain and Absolute forms. Two members take no argument: getNodesBounds and
 * getBoundingBox.
 */
package layout;

import app.geom.Point;
import app.graph.Edge;
import app.graph.EdgeList;
import app.graph.Node;
import app.graph.OrderedList;
import graph.geom.Bounds;
import graph.geom.Dimension;
import graph.geom.PathInfo;

import java.awt.Rectangle;

/**
 * Reads and writes the geometry of a layout graph: node boxes and edge paths.
 */
public interface GraphLayoutAccess
{
	public NodeBox getNodeBox(Object key);
	public BendList getEdgePath(Object key);
	public EdgeHandle[] getIncidentEdges(Object key);
	public PortHandle[] getIncidentPorts(Object key);
	public double getCenterY(Node n);
	public Point getCenter(Node n);
	public double getX(Node n);
	public double getY(Node n);
	public Point getLocation(Node n);
	public double getWidth(Node n);
	public double getHeight(Node n);
	public Dimension getSize(Node n);
	public Bounds getBounds(Node n);
	public void setCenter(Node n, Point center);
	public void setCenterXY(Node n, double x, double y);
	public void setSizeXY(Node n, double width, double height);
	public void setSize(Node n, Dimension size);
	public void setLocationXY(Node n, double x, double y);
	public void setLocation(Node n, Point location);
	public PathInfo getEdgePoints(Edge e);
	public OrderedList getEdgePointsList(Edge e);
	public PathInfo getFullEdgePath(Edge edge);
	/**
	 * EdgeRouter reads this list with its first and last cells as the path ends, and it writes
	 * back only the points between them through setEdgePointList.
	 */
	public OrderedList getFullEdgePointList(Edge edge);
	public void setFullEdgePath(Edge edge, PathInfo path);
	public void setFullEdgePointList(Edge edge, OrderedList path);
	public void setEdgePath(Edge edge, PathInfo path);
	public void setEdgePointList(Edge edge, OrderedList points);
	public void setEndPointsAbsolute(Edge e, Point start, Point end);
	public Point getSourcePoint(Edge edge);
	public Point getTargetPoint(Edge e);
	public void setSourcePoint(Edge edge, Point point);
	public void setTargetPoint(Edge edge, Point point);
	public Point getSourcePointAbsolute(Edge edge);
	public Point getTargetPointAbsolute(Edge edge);
	public void setSourcePointAbsolute(Edge edge, Point point);
	public void setTargetPointAbsolute(Edge edge, Point point);
	public EdgeList getNodesBounds();
	public Rectangle getBoundingBox();
}
