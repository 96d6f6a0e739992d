/*
 * Checks the static side helpers of EdgeRouting, which pick the side of node n that a point, a
 * path, another node or a set of edges lies on, with sides as bit flags.
 */
package app.layout2;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.EdgeList;
import app.graph.Node;
import app.graph.NodeList;
import app.graph.PointList;
import layout.Candidate;
import layout.DefaultGraphLayout;

import java.awt.geom.Rectangle2D;
import java.util.Arrays;

import org.junit.Test;

public class EdgeRoutingTest
{
	/**
	 * Side flags as EdgeRouting returns them; ALL is the four ORed together.
	 */
	private static final byte TOP = 1, BOTTOM = 2, RIGHT = 4, LEFT = 8, ALL = 15;
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	/**
	 * Every node is 20 by 20, so n covers 100 to 120 on both axes.
	 */
	private final Node n = node(100, 100), up = node(95, -200), down = node(100, 200), left = node(0, 100),
			right = node(200, 100), farLeft = node(-500, 100);

	private Node node(double x, double y)
	{
		Node m = g.createNode();
		g.setLocationXY(m, x, y);
		g.setSizeXY(m, 20, 20);
		return m;
	}

	private EdgeList to(Node[] targets)
	{
		EdgeList list = new EdgeList();
		for(int i = 0; i < targets.length; i++)
			list.add(g.createEdge(n, targets[i]));
		return list;
	}

	// The one place that builds candidates: their constructor belongs to package layout.
	private static Object candidates(int usedSides, int sides, boolean used)
	{
		// The first candidate carries usedSides; the second carries sides, with 0 as its last
		// argument when used and -1 otherwise.
		return Arrays.asList(new Candidate[] {new Candidate(usedSides, null, 0, 0), new Candidate(sides, null, 0, used ? 0 : -1)});
	}

	@Test
	public void sidesOfPointsNodesAndPaths()
	{
		assertEquals(RIGHT, EdgeRouting.sideOfPoint(g, n, new Point(130, 50)));
		// A point inside n gives ALL.
		assertEquals(ALL, EdgeRouting.sideOfPoint(g, n, new Point(100, 110)));
		assertEquals(TOP, EdgeRouting.sideAgainstNode(g, n, new Point(110, 90), up));
		assertEquals(LEFT, EdgeRouting.oppositeSide(RIGHT));
		PointList path = new PointList();
		path.add(new Point(110, 90));
		path.add(new Point(110, 50));
		assertEquals(TOP, EdgeRouting.sideBetween(g, n, path));
		NodeList nodes = new NodeList();
		nodes.add(up);
		// The region spans from up's left 95 to n's right 120, width 25, and from up's bottom -180
		// to n's top 100, height 280.
		assertEquals(new Rectangle2D.Double(95, -180, 25, 280), EdgeRouting.sideRegion(g, n, nodes, TOP));
		nodes.add(down);
		// The gap from n's bottom 120 to down's top 200 is 80: a value of 80 finds down and 81
		// finds nothing.
		assertEquals(down, EdgeRouting.nodesOnSide(g, n, nodes, BOTTOM, 80).firstNode());
		assertEquals(0, EdgeRouting.nodesOnSide(g, n, nodes, BOTTOM, 81).size());
	}

	@Test
	public void dominantSideBreaksTiesInTheOrderTopBottomLeftRight()
	{
		// Each call has one edge to each of two sides, so the tie order alone settles the result.
		assertEquals(TOP, EdgeRouting.dominantSide(g, n, to(new Node[] {down, up}), true));
		assertEquals(BOTTOM, EdgeRouting.dominantSide(g, n, to(new Node[] {left, down}), true));
		assertEquals(LEFT, EdgeRouting.dominantSide(g, n, to(new Node[] {right, left}), true));
	}

	@Test
	public void preferredSideAddsHalfAPointForTheSpreadAndCountsCandidates()
	{
		assertEquals(LEFT, EdgeRouting.preferredSide(g, n, to(new Node[] {up, left})));
		assertEquals(TOP, EdgeRouting.preferredSide(g, n, to(new Node[] {up, farLeft})));
		EdgeList one = to(new Node[] {left});
		BoolMap sources = new BoolMap(), targets = new BoolMap();
		g.addDataProvider(Candidate.SOURCE, sources);
		g.addDataProvider(Candidate.TARGET, targets);
		targets.set(one.firstEdge(), candidates(BOTTOM, TOP, false));
		sources.set(one.firstEdge(), candidates(BOTTOM, ALL, false));
		assertEquals(TOP, EdgeRouting.preferredSide(g, n, one));
		sources.set(one.firstEdge(), candidates(RIGHT, BOTTOM, true));
		assertEquals(LEFT, EdgeRouting.preferredSide(g, n, one));
	}
}
