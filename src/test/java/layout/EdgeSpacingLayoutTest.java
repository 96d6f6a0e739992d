/*
 * Tests a layout pass that rearranges nodes towards a target aspect ratio and routes edges between
 * them. Each test measures the bounding box before and after doLayout and checks node positions,
 * edge path shape and argument validation. The compact mode with a maximum width and the
 * side-by-side flag is covered too.
 */
package layout;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import app.graph.OrderedList;

import java.awt.Rectangle;

import org.junit.Test;

public class EdgeSpacingLayoutTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final EdgeSpacingLayout layout = new EdgeSpacingLayout();

	private Node node(double x, double y, boolean turned)
	{
		Node n = g.createNode();
		// When turned is true the x and y arguments are swapped, so the same calls lay the nodes
		// out transposed.
		g.setLocationXY(n, turned ? y : x, turned ? x : y);
		g.setSizeXY(n, 40, 30);
		return n;
	}

	private static double error(Rectangle r, double ratio)
	{
		// Relative gap between the box's width-to-height ratio and the target. A 200 by 100 box
		// against a ratio of 1 gives |2 / 1 - 1| = 1.
		return Math.abs(r.width / (double)r.height / ratio - 1);
	}

	@Test
	public void stacksColumns()
	{
		Node a1 = node(0, 0, false), a2 = node(30, 40, false), b1 = node(150, 0, false), b2 = node(180, 40, false);
		g.createEdge(a1, a2);
		Edge e1 = g.createEdge(a2, b1), e2 = g.createEdge(a1, b2);
		double before = error(g.getBoundingBox(), 1);
		layout.doLayout(g);
		assertTrue(error(g.getBoundingBox(), 1) < before);
		// Node a2 keeps its location (30, 40), and b2 ends up below y 70, above b1 and to its
		// left.
		assertEquals(new Point(30, 40), g.getLocation(a2));
		assertTrue(g.getY(b2) >= 70 && g.getY(b2) < g.getY(b1) && g.getX(b2) < g.getX(b1));
		OrderedList p1 = g.getPathPoints(e1), p2 = g.getPathPoints(e2);
		// The path of e1 has six points, the second of them above y 70. Its middle segments from
		// point 1 to point 4 are each horizontal or vertical.
		assertTrue(p1.size() == 6 && ((Point)p1.get(1)).y < 70);
		for(int i = 1; i < 4; i++)
		{
			Point p = (Point)p1.get(i), q = (Point)p1.get(i + 1);
			assertTrue(p.x == q.x || p.y == q.y);
		}
		// The bends of e1 and e2 at index 2 are 5 apart in x.
		assertEquals(5, Math.abs(((Point)p1.get(2)).x - ((Point)p2.get(2)).x), 1e-9);
	}

	@Test
	public void branches()
	{
		for(int i = 0; i < 4; i++)
			node(i * 50, i * 20, true);
		double before = error(g.getBoundingBox(), 1);
		layout.setFlipped(true);
		layout.doLayout(g);
		assertTrue(error(g.getBoundingBox(), 1) < before);

		DefaultGraphLayout wide = new DefaultGraphLayout();
		Node[] n = {wide.createNode(), wide.createNode(), wide.createNode()};
		for(int i = 0; i < 3; i++)
		{
			wide.setLocationXY(n[i], i * 150, 0);
			wide.setSizeXY(n[i], 40, 30);
		}
		EdgeSpacingLayout compact = new EdgeSpacingLayout();
		// With a maximum width of 200 and side-by-side off, the third 40-wide node moves below y
		// 30 and nothing extends past x 200.
		compact.setCompact(true);
		compact.setMaxWidth(200);
		compact.setSideBySide(false);
		compact.doLayout(wide);
		assertTrue(wide.getY(n[2]) > 30 && wide.getBoundingBox().getMaxX() <= 200);

		// After node 0 is widened to 400, a second pass leaves node 1 where the first pass put it.
		wide.setSizeXY(n[0], 400, 10);
		Point one = wide.getLocation(n[1]);
		compact.doLayout(wide);
		assertEquals(one, wide.getLocation(n[1]));
		// An empty layout must pass without error. Negative spacings and a zero ratio throw
		// IllegalArgumentException.
		new EdgeSpacingLayout().doLayout(new DefaultGraphLayout());
		try { layout.setEdgeSpacing(-1); fail(); } catch(IllegalArgumentException e) {}
		try { layout.setNodeSpacing(-1); fail(); } catch(IllegalArgumentException e) {}
		try { layout.setAspectRatio(0); fail(); } catch(IllegalArgumentException e) {}
	}

	@Test
	public void farNodesWithoutEdgesGoBelowEachOther()
	{
		Node[] r = new Node[3];
		for(int i = 0; i < 3; i++)
		{
			r[i] = g.createNode();
			g.setLocationXY(r[i], i * 340, 0);
			g.setSizeXY(r[i], 40, 20);
		}
		layout.doLayout(g);
		// Three 20-high nodes spaced 340 apart in x end up in one column at x 0. Each starts 10
		// below the bottom of the one above, at y 0, 30 and 60.
		assertEquals(new Point(0, 30), g.getLocation(r[1]));
		assertEquals(new Point(0, 60), g.getLocation(r[2]));
	}
}
