import app.geom.Point;
import app.graph.Edge;
import app.graph.ListCursor;
import app.graph.Node;
import graph.geom.PortLocation;
import graph.geom.PathInfo;
import layout.DefaultGraphLayout;
import layout.EdgeSpacingLayout;
import layout.EdgeStyle;
import layout.LabelItem;
import layout.NodeSetting;
import layout.PortOrientationHandler;

import java.util.ArrayList;

/**
 * Builds a small layout graph and prints what the library computes on it.
 * Run after the build: java -cp target/classes examples/Example.java
 */
public class Example
{
	public static void main(String[] args)
	{
		DefaultGraphLayout layout = new DefaultGraphLayout();
		Node a = layout.createNode();
		Node b = layout.createNode();
		Node c = layout.createNode();
		Edge ab = layout.createEdge(a, b);
		Edge bc = layout.createEdge(b, c);
		layout.setLocationXY(a, 0, 0);
		layout.setSizeXY(a, 40, 20);
		layout.setLocationXY(b, 100, 0);
		layout.setSizeXY(b, 40, 20);
		layout.setLocationXY(c, 100, 80.5);
		layout.setSizeXY(c, 40, 20);

		ArrayList points = new ArrayList();
		points.add(new Point(40, 10));
		points.add(new Point(70, -15));
		points.add(new Point(100, 10));
		layout.setFullEdgePath(ab, new PathInfo(points));

		System.out.println("centres: a " + layout.getCenter(a) + ", b " + layout.getCenter(b) + ", c " + layout.getCenter(c));
		System.out.println("edge a->b ends: " + layout.getSourcePointAbsolute(ab) + " to " + layout.getTargetPointAbsolute(ab));
		System.out.println("edge b->c ends: " + layout.getSourcePointAbsolute(bc) + " to " + layout.getTargetPointAbsolute(bc));
		System.out.print("full path of a->b:");
		for(ListCursor cursor = layout.getFullEdgePath(ab).cursor(); cursor.ok(); cursor.next())
			System.out.print(" " + cursor.current());
		System.out.println();
		System.out.println("bounding box: " + layout.getBoundingBox());
		// Label orientation: a label right of its edge, turned to the left face of a node.
		EdgeStyle style = new EdgeStyle();
		style.setSide((byte)32);
		style.setSideReference((byte)4);
		LabelItem label = new LabelItem(style, new PortLocation(new Point(0, 0), 30, 10));
		PortOrientationHandler orientation = new PortOrientationHandler();
		orientation.applyOrientation(layout, label, NodeSetting.LEFT);
		System.out.println("label on the left face: side " + label.getStyle().getSide() + ", up direction ("
				+ Math.round(label.getLocation().getUpX()) + ", " + Math.round(label.getLocation().getUpY()) + ")");
		orientation.restoreOrientation(layout, label);
		System.out.println("label restored: side " + label.getStyle().getSide());
		// Column layout: a wide row of two node groups is cut into columns stacked below each other.
		DefaultGraphLayout row = new DefaultGraphLayout();
		Node[] nodes = new Node[4];
		for(int i = 0; i < 4; i++)
		{
			nodes[i] = row.createNode();
			row.setLocationXY(nodes[i], i * 30 + (i / 2) * 60, (i % 2) * 40);
			row.setSizeXY(nodes[i], 40, 30);
		}
		Edge crossing = row.createEdge(nodes[1], nodes[2]);
		System.out.println("row before columns: " + row.getBoundingBox());
		new EdgeSpacingLayout().doLayout(row);
		System.out.println("row after columns: " + row.getBoundingBox() + ", node 2 at " + row.getLocation(nodes[2]));
		System.out.println("crossing edge path: " + row.getPathPoints(crossing).size() + " points, bends "
				+ row.getEdgePointsList(crossing).size());
	}
}
