/*
 * Checks that NodeOrderComparator orders edges by the x of their source centres, and that sources
 * closer than a hundredth count as equal.
 */
package layout.ports;

import static org.junit.Assert.*;

import app.graph.Edge;
import app.graph.Node;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class NodeOrderComparatorTest
{
	@Test
	public void ordersBySourceCentreXWithTiesUnderAHundredth()
	{
		DefaultGraphLayout g = new DefaultGraphLayout();
		Node a = g.createNode(), b = g.createNode(), c = g.createNode();
		g.setLocationXY(b, 0.005, 0);
		g.setLocationXY(c, 1, 0);
		Edge ea = g.createEdge(a, c), eb = g.createEdge(b, c), ec = g.createEdge(c, a);
		NodeOrderComparator cmp = new NodeOrderComparator();
		// The sources of ea and eb are 0.005 apart, so they tie.
		assertEquals(0, cmp.compare(ea, eb));
		assertTrue(cmp.compare(ea, ec) < 0);
		assertTrue(cmp.compare(ec, eb) > 0);
	}
}
