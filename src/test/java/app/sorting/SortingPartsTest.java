/*
 * Tests small helper types used during sorting and routing. These are intervals, slots, proxy
 * holders, pair keys, per-node edge lists, label boxes beside nodes, edge endpoints and edge
 * segments. Each test builds one type on a shared two-node layout with a single edge and checks
 * the values it reports after setters or placement.
 */
package app.sorting;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.Edge;
import app.graph.ListNode;
import app.graph.Node;
import graph.geom.PortLocation;
import layout.Anchor;
import layout.DefaultGraphLayout;
import layout.EdgeStyle;
import layout.LabelItem;
import org.junit.Test;

public class SortingPartsTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final Node v = g.createNode(), w = g.createNode();
	private final Edge vw = g.createEdge(v, w);

	@Test
	public void intervalKeepsEachFlagWithItsOrderedEnd()
	{
		// The ends 10 and 3 are given in reverse order with the true flag on 10. The interval
		// stores 10 as its upper end, and its kind records which end kept the flag.
		Interval i = Interval.create(null, 4, 10, true, 3, false, 0, 1);
		assertEquals(10, i.upper, 0);
		assertEquals(Interval.KIND_FIRST, i.kind);
		assertEquals(Interval.KIND_SECOND, Interval.create(null, 4, 3, true, 10, false, 0, 1).kind);
		assertEquals(Interval.KIND_SECOND, Interval.create(null, 4, 10, false, 3, true, 0, 1).kind);
	}

	@Test
	public void slotWeightStaysAtLeastOneAndProxiesAreSetOnce()
	{
		Slot slot = new Slot(Slot.TYPE_NEXT, null, 0);
		// A weight of -3 reads back as 1, while 5 is stored as given.
		slot.setWeight(-3);
		assertEquals(1, slot.getWeight());
		slot.setWeight(5);
		assertEquals(5, slot.getWeight());
		ProxyHolder proxies = new ProxyHolder(null);
		// Setting a null proxy does not count as the one allowed assignment. The later v and w
		// calls still succeed, and a second non-null assignment to either slot throws.
		proxies.setPrimaryProxy(null);
		proxies.setPrimaryProxy(v);
		proxies.setSecondaryProxy(w);
		try { proxies.setPrimaryProxy(w); fail(); } catch(RuntimeException e) {}
		try { proxies.setSecondaryProxy(v); fail(); } catch(RuntimeException e) {}
		assertSame(v, proxies.getPrimaryProxy());
		assertSame(w, proxies.getSecondaryProxy());
	}

	@Test
	public void pairKeysCompareBothParts()
	{
		PairKey key = new PairKey(vw, new Point(1, 2), null);
		assertEquals(key, new PairKey(vw, new Point(1, 2), null));
		assertEquals(key.hashCode(), new PairKey(vw, new Point(1, 2), null).hashCode());
		assertNotEquals(key, new PairKey(vw, null, null));
		// A key with both parts null hashes to 0. Keys with equal edge and point are equal and
		// hash alike, and a null point makes the key differ.
		assertEquals(0, new PairKey(null, null, null).hashCode());
	}

	@Test
	public void nodeStateDropsItsCellListWithTheLastCell()
	{
		GraphNodeState state = new GraphNodeState(vw, null);
		ListNode first = state.addEdge(vw), second = state.addEdge(vw);
		assertEquals(2, state.edgeCount());
		// Removing the first cell makes the second the head. Removing that last cell sets both the
		// cell set and the list to null, not to empty.
		state.removeEdge(first);
		assertSame(second, state.getEdges());
		state.removeEdge(second);
		assertNull(state.getEdgeSet());
		assertNull(state.getEdges());
	}

	@Test
	public void labelBoxSplitsGapsAndPlacesTheLabelBesideTheNode()
	{
		// Node v is centred at (100, 50) and the label is 40 by 10, with a style spacing of 5. For
		// the first box the test expects a bottom gap of 45 and an x of 107. For the second box,
		// after setPosition(6), it expects a top gap of 45 and a position of (57, 51).
		g.setCenter(v, new Point(100, 50));
		EdgeStyle style = new EdgeStyle(5, null);
		LabelItem item = new LabelItem(style, new PortLocation(new Point(0, 0), 40, 10));
		NodeLabelBox box = new NodeLabelBox(item, true, new LabelOwner(v, 2), 0, g);
		assertEquals(45, box.getBottomGap(), 0);
		box.placeLabel();
		assertEquals(107, item.getX(), 1e-9);
		box = new NodeLabelBox(item, false, new LabelOwner(v, 2), 0, g);
		assertEquals(45, box.getTopGap(), 0);
		box.setPosition(6);
		box.placeLabel();
		assertEquals(57, item.getX(), 1e-9);
		assertEquals(51, item.getY(), 1e-9);
		style.setSide((byte)8);
		// With side 8 and no owner, the bottom gap falls to 20.
		assertEquals(20, new NodeLabelBox(item, false, null, 0, g).getBottomGap(), 0);
	}

	@Test
	public void endpointsBuildPairsOrRefuse()
	{
		DefaultEndpoint end = new DefaultEndpoint(new RouteOwner());
		Anchor anchor = Anchor.create((byte)1);
		// Before reversal the new anchor is the end. After setReversed(true) a true request puts
		// it at the other end, while a false request still fills the end.
		assertSame(anchor, end.withEndpoint(true, anchor).getEnd());
		end.setReversed(true);
		assertSame(anchor, end.withEndpoint(true, anchor).getOtherEnd());
		assertSame(anchor, end.withEndpoint(false, anchor).getEnd());
		GroupNodeConnector group = new GroupNodeConnector(null, null, vw, null);
		// The group connector throws UnsupportedOperationException for both calls and builds no
		// endpoint.
		try { group.setReversed(true); fail(); } catch(UnsupportedOperationException e) {}
		try { group.withEndpoint(true, anchor); fail(); } catch(UnsupportedOperationException e) {}
	}

	@Test
	public void edgeSegmentMovesAnEndOntoItsStandIn()
	{
		Node stand = g.createNode(), other = g.createNode();
		g.hide(stand);
		g.setSizeXY(w, 30, 20);
		g.setCenter(w, new Point(7, 8));
		LayoutRouter router = new LayoutRouter(g);
		EdgeSegment.attach(new EdgeSegment(router, vw, stand, w));
		assertTrue(g.hasNode(stand));
		assertSame(stand, vw.target());
		assertEquals(30, g.getSize(stand).getWidth(), 0);
		assertEquals(new Point(7, 8), g.getCenter(stand));
		// The second segment moves the source onto the node other, which then has one outgoing
		// edge. A segment that names v and w, both already in the graph, throws.
		EdgeSegment.attach(new EdgeSegment(router, vw, other, v));
		assertSame(other, vw.source());
		assertEquals(1, other.outDegree());
		try { EdgeSegment.attach(new EdgeSegment(router, vw, v, w)); fail(); } catch(RuntimeException e) {}
	}
}
