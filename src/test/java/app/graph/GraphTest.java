/*
 * Checks that hiding an edge drops it from the graph's indices and from its source's out-edges and
 * that unhiding restores it, and that OrderedList inserts around its cells.
 */
package app.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphTest
{
	@Test
	public void hiddenEdgesLeaveIndicesDense()
	{
		Graph g = new Graph();
		Node a = g.createNode(), b = g.createNode();
		Edge e0 = g.createEdge(a, b), e1 = g.createEdge(a, b), e2 = g.createEdge(b, a);
		g.hide(e1);
		assertFalse(g.contains(e1));
		// With e1 hidden, e2 drops from index 2 to 1, keeping the indices dense.
		assertEquals(1, e2.index());
		assertEquals(1, a.outDegree());
		assertNull(e0.nextOutEdge());
		g.unhide(e1);
		assertTrue(g.contains(e1));
		assertEquals(2, e1.index());
		assertEquals(e1, e0.nextOutEdge());
	}

	@Test
	public void orderedListInsertsAroundCells()
	{
		OrderedList list = new OrderedList();
		list.add("b");
		ListNode c = list.insertAfter("c", list.head());
		list.insertBefore("a", list.head());
		// The list is now a, b, c, so index 3 appends d at the end.
		list.add(3, "d");
		assertEquals("a", list.first());
		assertEquals("c", c.value());
		assertEquals("d", list.last());
		assertEquals("b", list.get(1));
		assertEquals(4, new OrderedList(list).size());
	}
}
