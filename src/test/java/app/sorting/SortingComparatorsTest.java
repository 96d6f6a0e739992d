/*
 * Tests the comparators that order candidates, nodes, edges and cost entries during sorting. Each
 * case compares two items and asserts the sign of the result. The cases cover the candidate bucket
 * modes, lookups through a node map, and array-backed keys. They also cover how NaN values,
 * non-positive values and ties compare.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import app.layout.CandidateWrapper;
import layout.Candidate;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class SortingComparatorsTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final Node a = g.createNode(), b = g.createNode(), c = g.createNode();
	private final Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c), ca = g.createEdge(c, a);

	@Test
	public void candidatesSortAssignedFirstByModeThenBucket()
	{
		CandidateSorter sorter = new CandidateSorter((byte)1, 255);
		Candidate north = new Candidate(1, null, 0, 2), east = new Candidate(4, null, 0, 1);
		Candidate free = new Candidate(1, null, 0, -1);
		// North and east compare as -1, 1, 1, -1 across modes 0 to 3. The mode alone reverses the
		// order between these two fixed candidates.
		assertEquals(-1, new BucketComparator(sorter, 0).compare(north, east));
		assertEquals(1, new BucketComparator(sorter, 1).compare(north, east));
		assertEquals(1, new BucketComparator(sorter, 2).compare(north, east));
		assertEquals(-1, new BucketComparator(sorter, 3).compare(north, east));
		// A candidate whose fourth argument is set (east, 1) sorts before one with -1. Two
		// candidates with -1 compare equal whatever their sides.
		assertEquals(-1, new BucketComparator(sorter, 0).compare(east, free));
		assertEquals(0, new BucketComparator(sorter, 0).compare(free, new Candidate(2, null, 0, -1)));
		BoolMap map = new BoolMap();
		// Node a's value is east in a wrapper, while b and c map to bare candidates. The
		// comparator reads through both forms, ranking b before a but after c.
		map.set(a, new CandidateWrapper(east));
		map.set(b, north);
		map.set(c, new Candidate(2, null, 0, 1));
		ConstrainedComparator constrained = new ConstrainedComparator(sorter, map);
		assertEquals(-1, constrained.compare(b, a));
		assertEquals(1, constrained.compare(b, c));
	}

	@Test
	public void nodeAndEdgeKeysHandleTiesNaNAndNonPositiveValues()
	{
		assertEquals(-1, new NodePortComparator(new PortAssignment(), new int[] {5, 2, 0}).compare(a, b));
		float[] w = {1, Float.NaN, 3};
		NodeWeightComparator byWeight = new NodeWeightComparator(null, w);
		// Node b's weight is NaN. It ties with c's weight of 3 here, and the float-key comparator
		// also ties a with b.
		assertEquals(-1, byWeight.compare(a, c));
		assertEquals(0, byWeight.compare(b, c));
		// A NodeWeightSource built with 2 compares above node a, whose weight is 1.
		assertEquals(1, byWeight.compare(new NodeWeightSource(2), a));
		assertEquals(0, new FloatKeyComparator(w).compare(a, b));
		assertEquals(1, new FloatKeyComparator(w).compare(c, a));
		NodeIndexComparator byTarget = new NodeIndexComparator(new NodeOrdering(new double[] {1.7, 1.2, 0.5}));
		// Per-node values 1.7, 1.2 and 0.5 give ca and ab equal keys, while ab sorts after bc.
		assertEquals(0, byTarget.compare(ca, ab));
		assertEquals(1, byTarget.compare(ab, bc));
		EdgeValueComparator byValue = new EdgeValueComparator(new int[] {0, -2, 3});
		// Edge values 0 and -2 tie. A positive value (3) sorts after -2, and 4 sorts after 3.
		assertEquals(0, byValue.compare(ab, bc));
		assertEquals(1, byValue.compare(ca, bc));
		assertEquals(1, new EdgeValueComparator(new int[] {4, 0, 3}).compare(ab, ca));
		DescendingCostComparator byCost = new DescendingCostComparator();
		assertEquals(-1, byCost.compare(new CostEntry(5), new CostEntry(2)));
		// The larger cost sorts first, so 5 against 2 gives -1. A NaN cost ties with 2.
		assertEquals(0, byCost.compare(new CostEntry(Double.NaN), new CostEntry(2)));
	}

	/**
	 * Only the first slot of the track and kind arrays is set, so each case alters one edge's key.
	 * The result is always ab compared with bc.
	 */
	private int order(int[] ranks, int track, int[] depths, int kind, int[] priorities)
	{
		return new OrderComparator(ranks, new byte[] {(byte)track, 0, 0}, depths, new byte[] {(byte)kind, 0, 0}, priorities).compare(ab, bc);
	}

	@Test
	public void edgesOrderByKindPriorityRankTrackThenDepth()
	{
		int[] zero = new int[3];
		// With kind 1 in the first slot ab sorts after bc, and with kind 0 before it, even though
		// both have the same priority of 9 in the first slot.
		assertEquals(1, order(zero, 0, zero, 1, new int[] {9, 0, 0}));
		assertEquals(-1, order(zero, 0, zero, 0, new int[] {9, 0, 0}));
		// Rank 5 in the first slot is outweighed by equal priorities of 2 and gives a tie. With
		// all priorities zero the same rank puts ab after bc.
		assertEquals(0, order(new int[] {5, 0, 0}, 0, zero, 0, new int[] {2, 2, 0}));
		assertEquals(1, order(new int[] {5, 0, 0}, 0, zero, 0, zero));
		assertEquals(1, order(zero, 1, new int[] {0, 4, 0}, 0, zero));
		assertEquals(1, order(zero, 0, new int[] {0, 4, 0}, 0, zero));
		assertEquals(1, order(zero, 0, new int[] {6, 4, 0}, 0, zero));
		// Depths of 0 and -1 tie, but depth 4 in the second slot ranks bc first whatever the
		// track.
		assertEquals(0, order(zero, 0, new int[] {0, -1, 0}, 0, zero));
	}
}
