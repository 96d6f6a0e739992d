/*
 * Tests how an edge-end router chooses port candidates for the two ends of an edge. Every test
 * shares one layout with two nodes and an edge each way. The info helper stores endpoint data for
 * an edge in the routing context. The router, the candidate finder or the port assigner then read
 * that data. They write the chosen anchors into the collector and the chosen points into the
 * layout, and the tests check both.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import app.layout.GraphEntry;
import java.util.Arrays;
import layout.Anchor;
import layout.Candidate;
import layout.DefaultGraphLayout;
import layout.NodePort;
import org.junit.Test;

public class PortCandidateTest
{
	private final DefaultGraphLayout layout = new DefaultGraphLayout();
	private final Node a = layout.createNode(), b = layout.createNode();
	private final Edge ab = layout.createEdge(a, b), ba = layout.createEdge(b, a);
	private final RoutingContext context = new RoutingContext();
	private final RouteCollector collector = new RouteCollector();
	/**
	 * Every test shares this router, built with the byte 1 and 0. The last side-index check builds
	 * a second router with the byte 4 to show that the first argument changes the result.
	 */
	private final EdgeEndRouter router = new EdgeEndRouter((byte)1, 0);

	private void info(Edge e, Anchor start, Candidate[] starts, Anchor end)
	{
		// A null candidate array becomes a null list rather than an empty one, so a test can
		// describe an edge end that has no candidates at all.
		context.setEdgeInfo(e, new EndpointPair(e, null, start, starts == null ? null : Arrays.asList(starts), end, null));
	}

	@Test
	public void routeBothSidesPicksTheCheapestCandidateOrAFixedPortEntry()
	{
		// The test expects the second candidate to win the source end over the first (third
		// argument 1 against 2). Its point (20, 0) then becomes the edge's source point.
		info(ab, null, new Candidate[] {new Candidate(8, null, 2, -1), new Candidate(4, new Point(20, 0), 1, -1)}, null);
		BoolMap fixed = new BoolMap();
		NodePort port = new NodePort();
		// Node b gets a fixed port with two entries. The target end is expected to take side 1,
		// the entry whose third argument is 2 rather than 3.
		port.add(new GraphEntry(new Candidate(2, null, 3, -1), 1));
		port.add(new GraphEntry(new Candidate(1, null, 2, -1), 1));
		fixed.set(b, port);
		router.routeBothSides(ab, layout, context, collector, fixed);
		assertTrue(collector.get(ab, true).isStrong());
		assertEquals(4, collector.get(ab, true).getSide());
		assertEquals(new Point(20, 0), layout.getSourcePoint(ab));
		assertEquals(1, collector.get(ab, false).getSide());
	}

	@Test
	public void sideIndexCountsQuarterTurns()
	{
		// The same start and side arguments give 2 for candidate side 8 and 1 for side 1. With a
		// first argument of 1 and candidate side 255 the result is also 2. A router built with 4
		// instead of 1 turns that last case into 1.
		assertEquals(2, router.computeSideIndex(4, 2, 1, 8, 4, 2, new Candidate(8, null, 0, -1)));
		assertEquals(1, router.computeSideIndex(8, 2, 1, 8, 4, 2, new Candidate(1, null, 0, -1)));
		assertEquals(2, router.computeSideIndex(1, 2, 1, 8, 4, 2, new Candidate(255, null, 0, -1)));
		assertEquals(1, new EdgeEndRouter((byte)4, 0).computeSideIndex(1, 2, 1, 8, 4, 2, new Candidate(1, null, 0, -1)));
	}

	@Test
	public void countersAreUsedUpAndAStoredValueNeedsItsRank()
	{
		Candidate north = new Candidate(1, null, 1, -1), south = new Candidate(2, null, 2, 3);
		info(ab, null, new Candidate[] {south, north}, null);
		// North is offered with a count of 1 and south with 2. Three picks give "122": once
		// north's single use is spent, the finder keeps returning south until its count runs out
		// too.
		CandidateFinder finder = new CandidateFinder(router, Arrays.asList(new GraphEntry[] {new GraphEntry(north, 1), new GraphEntry(south, 2)}).iterator(), null);
		String sides = "";
		for(int i = 0; i < 3; i++)
			sides += CandidateFinder.pickCandidateFor(finder, ab, true, layout, context, null).getSide();
		assertEquals("122", sides);
		// a stored anchor with a value takes the candidate of that rank, or stays when none has it
		info(ab, Anchor.of((byte)8, 3), new Candidate[] {north, south}, null);
		// The stored anchor's value 3 matches south's fourth constructor argument, so the end
		// takes south's side 2 instead of keeping the anchor.
		assertEquals(2, router.routeEdge(ab, context, layout, collector, true, null).getSide());
		Anchor kept = Anchor.of((byte)8, 5);
		info(ab, kept, new Candidate[] {north, south}, null);
		assertSame(kept, router.routeEdge(ab, context, layout, collector, true, null));
	}

	@Test
	public void placeEdgesGivesBackwardEdgesEndpoints()
	{
		// Nodes a and b sit in ports 0 and 1 of one group. Only edge ba has endpoint info, so ab
		// stays without an entry in the collector.
		NodeGroup groups = context.newGroup();
		groups.addPort((byte)0, 0).addNode(a);
		groups.addPort((byte)0, 1).addNode(b);
		info(ba, null, new Candidate[] {new Candidate(255, new Point(3, 4), 0, -1)}, Anchor.of((byte)1, true));
		PortAssigner.placeEdges(layout, groups, context, collector, (byte)1, 0);
		assertNull(collector.get(ab, true));
		assertEquals(2, collector.get(ba, true).getSide());
		assertEquals(new Point(3, 4), layout.getSourcePoint(ba));
		// a strong anchor settles its end
		assertNull(collector.get(ba, false));
		// On the second pass the source anchor carries the value 6 and there are no candidates.
		// The collector keeps that value, and the end anchor gives the target side 1.
		info(ba, Anchor.of((byte)4, 6), null, null);
		PortAssigner.placeEdges(layout, groups, context, collector, (byte)1, 0);
		assertEquals(6, collector.get(ba, true).getValue());
		assertEquals(1, collector.get(ba, false).getSide());
	}
}
