/*
 * Tests the helper that creates edge handles on nodes and port handles on edges, and keeps the
 * per-node and per-edge arrays. It also covers removing a handle from those arrays. The helper is
 * the layout's own, reached by casting getHelper(), so handles set through it show up in the
 * layout's incident arrays and reverse lookups.
 */
package layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import app.graph.Edge;
import app.graph.Node;
import graph.geom.PortLocation;

import org.junit.Test;

public class EdgePortHandlerTest
{
	private final DefaultGraphLayout layout = new DefaultGraphLayout();
	private final Node a = layout.createNode();
	private final Node b = layout.createNode();
	private final Edge ab = layout.createEdge(a, b);
	private final AbstractEdgePortHandler handler = (AbstractEdgePortHandler)layout.getHelper();

	@Test
	public void handlesAreOffsetFromNodeAndPath()
	{
		layout.setSizeXY(a, 40, 20);
		layout.setSourcePoint(ab, new Point(20, 0));
		PortLocation location = new PortLocation(new Point(30, 20), 20, 10);
		// With a sized 40 by 20 and the location anchored at (30, 20) and sized 20 by 10, the edge
		// handle reports an offset of (20, 5). The port handle on ab, whose source point is (20,
		// 0), reports (0, 5).
		assertEquals(new Point(20, 5), handler.createEdge(a, location).getOffset());
		PortHandle port = handler.createPort(ab, location);
		assertEquals(new Point(0, 5), port.getOffset());
		// A port created without a style has a null style, and a given style is kept as the same
		// object.
		assertNull(port.getStyle());
		EdgeStyle style = new EdgeStyle();
		assertSame(style, handler.createPort(ab, location, new DefaultPortPlacementStrategy(), style).getStyle());
	}

	@Test
	public void removeTakesTheFirstMatchOnly()
	{
		PortLocation location = new PortLocation(new Point(0, 0), 1, 1);
		EdgeHandle h1 = handler.createEdge(a, location), h2 = handler.createEdge(a, location);
		handler.setEdges(layout, a, new EdgeHandle[] {h1, h2, h1});
		// Only the first h1 is removed from {h1, h2, h1}, leaving {h2, h1}.
		handler.removeEdgeFromNode(a, h1);
		assertArrayEquals(new EdgeHandle[] {h2, h1}, layout.getIncidentEdges(a));
		assertSame(a, layout.findNodeOfEdge(h2));

		PortHandle p1 = handler.createPort(ab, location), absent = handler.createPort(ab, location);
		PortHandle[] ports = {p1};
		handler.setPorts(layout, ab, ports);
		// Removing a port that is not in the array leaves the very same array instance in place.
		// Removing the only port leaves an empty array, and the port no longer maps to an edge.
		handler.removePortFromEdge(ab, absent);
		assertSame(ports, layout.getIncidentPorts(ab));
		handler.removePortFromEdge(ab, p1);
		assertEquals(0, layout.getIncidentPorts(ab).length);
		assertNull(layout.findEdgeOfPort(p1));
	}
}
