/*
 * Tests the default graph layout's geometry. Node boxes are set by top-left location and size, and
 * edge end points are stored as offsets from the node centre, with absolute forms on top. The
 * tests also cover path points split into ends and bends, and the bounding box over boxes and
 * bends. Every test shares the layout, with node a at (0, 0) sized 40 by 20 and node b at (100,
 * 50) sized 20 by 10, joined by edge ab.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.geom.Point;
import app.graph.Edge;
import app.graph.ListCursor;
import app.graph.Node;
import app.graph.OrderedList;
import graph.geom.PathInfo;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class DefaultGraphLayoutTest
{
	private final DefaultGraphLayout layout = new DefaultGraphLayout();
	private final Node a = box(0, 0, 40, 20);
	private final Node b = box(100, 50, 20, 10);
	private final Edge ab = layout.createEdge(a, b);

	/**
	 * The location is set before the size, so the given x and y are the box's top-left corner.
	 */
	private Node box(double x, double y, double w, double h)
	{
		Node n = layout.createNode();
		layout.setLocationXY(n, x, y);
		layout.setSizeXY(n, w, h);
		return n;
	}

	private static ArrayList points(ListCursor cursor)
	{
		ArrayList list = new ArrayList();
		for(; cursor.ok(); cursor.next())
			list.add(cursor.current());
		return list;
	}

	@Test
	public void nodeGeometry()
	{
		assertEquals(new Point(20, 10), layout.getCenter(a));
		layout.setCenterXY(a, 0, 0);
		// Centring the 40 by 20 box on the origin moves its corner to (-20, -10). Moving it by (5,
		// 5) gives an x of -15.
		assertEquals(new Point(-20, -10), layout.getLocation(a));
		layout.moveNode(a, 5, 5);
		assertEquals(-15, layout.getX(a), 0);
		assertEquals(40, layout.getSize(a).getWidth(), 0);
	}

	@Test
	public void endPointsAreOffsetsFromTheNodeCentre()
	{
		assertNull(layout.getSourcePoint(ab));
		// No source offset is set yet, so the relative point is null. The absolute target is still
		// b's centre, (100 + 10, 50 + 5) = (110, 55).
		assertEquals(new Point(110, 55), layout.getTargetPointAbsolute(ab));
		layout.setSourcePointAbsolute(ab, new Point(40, 10));
		// An absolute (40, 10) minus a's centre (20, 10) is stored as the offset (20, 0). Moving a
		// down by 100 carries that end with it to (40, 110).
		assertEquals(new Point(20, 0), layout.getSourcePoint(ab));
		layout.moveNode(a, 0, 100);
		assertEquals(new Point(40, 110), layout.getSourcePointAbsolute(ab));
	}

	@Test
	public void fullPathSplitsIntoEndsAndBends()
	{
		Point s = new Point(40, 10), m1 = new Point(70, 10), m2 = new Point(70, 55), t = new Point(100, 55);
		layout.setFullEdgePath(ab, new PathInfo(new ArrayList(Arrays.asList(new Point[] {s, m1, m2, t}))));
		// The first and last path points become the ends and only m1 and m2 remain as bends. The
		// end t = (100, 55) is stored against b's centre (110, 55) as (-10, 0).
		assertEquals(Arrays.asList(new Point[] {m1, m2}), points(layout.getEdgePoints(ab).cursor()));
		assertEquals(new Point(-10, 0), layout.getTargetPoint(ab));
		assertEquals(Arrays.asList(new Point[] {s, m1, m2, t}), points(layout.getFullEdgePath(ab).cursor()));
		assertEquals(4, layout.getFullEdgePointList(ab).size());

		OrderedList list = new OrderedList();
		list.add(new Point(1, 2));
		layout.setEdgePointList(ab, list);
		assertEquals(new Point(1, 2), layout.getEdgePointsList(ab).first());
		layout.setEdgePath(ab, new PathInfo(new ArrayList()));
		assertEquals(0, layout.getEdgePath(ab).size());
	}

	@Test
	public void boundingBoxEnclosesBoxesAndBends()
	{
		layout.getEdgePath(ab).addPoint(130.5, -3.2);
		// The bend at (130.5, -3.2) widens the box beyond b's right edge of 120 and a's top of 0.
		// The edges are rounded outward to x 0..131 and y -4..60, which gives a width of 131 and a
		// height of 64.
		assertEquals(new Rectangle(0, -4, 131, 64), layout.getBoundingBox());
		// An empty layout reports width and height of -1.
		assertEquals(new Rectangle(0, 0, -1, -1), new DefaultGraphLayout().getBoundingBox());
	}

	@Test
	public void intersectionKeysAreTheTwoStrings()
	{
		// The two keys are plain string constants, checked character for character.
		assertEquals("y.layout.IntersectionCalculator.SOURCE_INTERSECTION_CALCULATOR_DPKEY", IntersectionCalculatorKeys.sourceCalculatorKey);
		assertEquals("y.layout.IntersectionCalculator.TARGET_INTERSECTION_CALCULATOR_DPKEY", IntersectionCalculatorKeys.targetCalculatorKey);
	}
}
