/*
 * Checks that ComparatorFactory.buildComparators fills its flow, position, code and key arrays
 * from the node groups and the start anchors of a's edges, and that the comparators it returns,
 * and one built by createFromPlan, order edges by them.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import java.util.Arrays;
import java.util.Comparator;
import layout.Anchor;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class ComparatorFactoryTest
{
	private final DefaultGraphLayout layout = new DefaultGraphLayout();
	private final Node a = layout.createNode(), b = layout.createNode(), c = layout.createNode(), d = layout.createNode();
	private final Edge[] e = new Edge[6];
	private final RoutingContext context = new RoutingContext();

	/**
	 * Adds edge i from a, with its source point at y and its start anchor recorded in the context.
	 */
	private void edge(int i, Node target, Anchor start, double y)
	{
		e[i] = layout.createEdge(a, target);
		layout.setSourcePoint(e[i], new Point(0, y));
		context.setEdgeInfo(e[i], new EndpointPair(e[i], null, start, null, null, null));
	}

	@Test
	public void buildComparatorsFillsTheHintsAndOrdersEdges()
	{
		edge(0, b, Anchor.of((byte)1, true, 1), 4);
		edge(1, b, Anchor.of((byte)1, true, 2), 4);
		edge(2, b, Anchor.of((byte)1, true, 3), 7);
		edge(3, b, Anchor.of((byte)1, -1), 0);
		edge(4, c, null, 0);
		edge(5, d, Anchor.of((byte)1, 0), 0);
		a.setRank(2);
		NodeGroup groups = context.newGroup();
		groups.addPort((byte)0, 0).addNode(a);
		groups.addPort((byte)0, 1).addNode(b);
		groups.get(1).addNode(c);
		int[] flow = {9, 9, 9, -1}, position = new int[4], keys = new int[6];
		byte[] codes = new byte[6];
		ComparatorFactory factory = ComparatorFactory.buildComparators(layout, groups, context, flow, position, codes, keys, null, null, ComparatorFactory.MODE_SECOND, ComparatorFactory.KEY_ASC);
		// a is alone in port 0 and b, then c, sit in port 1, giving flows 0, 1, 1 and positions 0,
		// 0, 1; d, in no port, keeps its -1.
		assertEquals("[0, 1, 1, -1] [0, 0, 1, 0]", Arrays.toString(flow) + " " + Arrays.toString(position));
		// The three anchors made with true give 1, the anchor made with -1 gives -1, the missing
		// anchor gives -2 and the anchor made with 0 gives 0.
		assertEquals("[1, 1, 1, -1, -2, 0]", Arrays.toString(codes));
		// steps of rank + 1; equal ys share a key; fixed and blocked anchors get none
		assertEquals("[3, 3, 6, 0, 0, 0]", Arrays.toString(keys));
		Comparator forward = factory.forwardComparator(true);
		assertTrue(forward.compare(e[3], e[0]) < 0);
		assertTrue(forward.compare(e[0], e[2]) < 0);
		assertTrue(forward.compare(e[0], e[4]) < 0);
		// an edge to a node in no group is ordered only where its anchor binds
		assertEquals(0, factory.plainComparator(true).compare(e[5], e[4]));
		assertTrue(factory.contextComparator(true, context).compare(e[5], e[4]) < 0);
		// The same plan under MODE_FIRST and KEY_DESC reverses both orders checked above.
		Comparator modes = ComparatorFactory.createFromPlan(flow, position, codes, keys, codes, keys, ComparatorFactory.MODE_FIRST, ComparatorFactory.KEY_DESC).forwardComparator(true);
		assertTrue(modes.compare(e[3], e[0]) > 0);
		assertTrue(modes.compare(e[0], e[2]) > 0);
	}
}
