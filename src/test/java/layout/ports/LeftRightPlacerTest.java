/*
 * Checks LeftRightPlacer on a star of one 20x20 root with three 10x10 children: the side code each
 * child gets, the centres and edge ends after placeSubtree, the slot flags set from a placement
 * code and anchor, and the checks in the distance setter. Each JUnit test gets a fresh instance of
 * these fields, so a test that reads kids or edges has to call star() first.
 */
package layout.ports;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import app.graph.PlacementMap;
import layout.Anchor;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class LeftRightPlacerTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final Node root = g.createNode();
	private final Node[] kids = new Node[3];
	private final Edge[] edges = new Edge[3];

	/**
	 * Child i gets edge i from the root, so kids and edges are read by the same index.
	 */
	private void star()
	{
		g.setSizeXY(root, 20, 20);
		for(int i = 0; i < 3; i++)
		{
			kids[i] = g.createNode();
			g.setSizeXY(kids[i], 10, 10);
			edges[i] = g.createEdge(root, kids[i]);
		}
	}

	/**
	 * A fresh map on each call keeps codes from an earlier run from leaking in; the ints come back
	 * in kids order.
	 */
	private int[] sides(LeftRightPlacer placer)
	{
		PlacementMap map = new PlacementMap();
		placer.assignPlacement(root, map);
		return new int[] {map.getInt(kids[0]), map.getInt(kids[1]), map.getInt(kids[2])};
	}

	@Test
	public void assignPlacementAlternatesCentresLastAndObeysProvider()
	{
		star();
		LeftRightPlacer placer = new LeftRightPlacer();
		// With no data provider registered, the children get codes 1, 3 and 0 in creation order.
		assertArrayEquals(new int[] {1, 3, 0}, sides(placer));
		BoolMap firstSide = new BoolMap();
		firstSide.setBool(kids[1], true);
		// Marking only kids[1] true under DP_KEY swaps the first two codes, and the third stays 0.
		g.addDataProvider(LeftRightPlacer.DP_KEY, firstSide);
		assertArrayEquals(new int[] {3, 1, 0}, sides(placer));
		// With alternation off, the third child takes 3 like the first instead of 0.
		placer.setAlternate(false);
		assertArrayEquals(new int[] {3, 1, 3}, sides(placer));
	}

	@Test
	public void placeSubtreePutsChildrenOnBothSidesAndCentresLast()
	{
		star();
		new LeftRightPlacer().placeSubtree(root, new PlacementMap());
		// kids[0] and kids[1] share x 45 and sit 25 above and below y 10, which is the y of
		// kids[2].
		assertEquals(new Point(45, -15), g.getCenter(kids[0]));
		assertEquals(new Point(45, 35), g.getCenter(kids[1]));
		assertEquals(new Point(75, 10), g.getCenter(kids[2]));
		// Each end lies 5 from the child's centre, which is half its 10 size: below for kids[0],
		// above for kids[1], left for kids[2].
		assertEquals(new Point(0, 5), g.getTargetPoint(edges[0]));
		assertEquals(new Point(0, -5), g.getTargetPoint(edges[1]));
		assertEquals(new Point(-5, 0), g.getTargetPoint(edges[2]));
	}

	@Test
	public void portConstraintsFollowSideAndAnchorKind()
	{
		LeftRightPlacer placer = new LeftRightPlacer();
		PlacementMap map = new PlacementMap();
		map.set(root, Byte.valueOf((byte)1));
		root.setData(Anchor.create((byte)8));
		placer.placeSubtree(root, map);
		// The slot is fetched once and read again after the second placement, so placeSubtree is
		// expected to update this same object.
		PortSlot slot = placer.slotOf(root, null);
		assertEquals(PortSlot.RESERVED, slot.getFlags(0));
		assertEquals(PortSlot.MARKED, slot.getFlags(1));
		map.set(root, Byte.valueOf((byte)0));
		root.setData(Anchor.create((byte)2));
		placer.placeSubtree(root, map);
		assertEquals(PortSlot.RESERVED | PortSlot.RELEASED | PortSlot.FINISHED, slot.getFlags(0));
	}

	@Test
	public void distancesRejectNegatives()
	{
		LeftRightPlacer placer = new LeftRightPlacer();
		placer.setDistance(5);
		assertEquals(5, placer.getSpacing(), 0);
		assertEquals(5, placer.getMargin(), 0);
		try
		{
			placer.setDistance(-1);
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
		// The rejected call leaves the earlier value in place.
		assertEquals(5, placer.getMargin(), 0);
	}
}
