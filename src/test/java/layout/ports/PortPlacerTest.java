/*
 * Checks PortPlacer on an 8x6 node n with one incoming and three outgoing edges, and how mode and
 * side choose the port points. Placements build on each other within the test, and a
 * LeftRightPlacer registered as a port constraint changes the offsets.
 */
package layout.ports;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class PortPlacerTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final Node n = g.createNode();
	private final Edge in = g.createEdge(g.createNode(), n);
	private final Edge[] out = new Edge[3];
	private final BoolMap constraints = new BoolMap();

	/**
	 * Runs one placement and returns a single string to compare: the in-edge's target point, the x
	 * of each out-edge's source point, then the last one's y.
	 */
	private String place(int mode, int side)
	{
		new PortPlacer((byte)mode, (byte)side).place(g, n);
		return g.getTargetPoint(in) + " " + g.getSourcePoint(out[0]).x + " " + g.getSourcePoint(out[1]).x + " "
				+ g.getSourcePoint(out[2]).x + " " + g.getSourcePoint(out[2]).y;
	}

	@Test
	public void placesInPortByModeAndOutPortsBySide()
	{
		g.setSizeXY(n, 8, 6);
		for(int i = 0; i < 3; i++)
			out[i] = g.createEdge(n, g.createNode());
		g.addDataProvider(NodeLayouts.PORT_CONSTRAINTS, constraints);
		// Out-ports sit at y 3, half of the height 6. Spreading gives x values of -2, 2 and 0.
		assertEquals(place(PortPlacer.MODE_FIRST, PortPlacer.SIDE_SPREAD), new Point(0, -3) + " -2.0 2.0 0.0 3.0");
		assertEquals(place(PortPlacer.MODE_LEFT, PortPlacer.SIDE_LEFT), new Point(-4, 0) + " -2.0 0.0 2.0 3.0");
		// The right mode and side mirror the left case: the in-port moves to x 4 and the out-port
		// order is reversed.
		assertEquals(place(PortPlacer.MODE_RIGHT, PortPlacer.SIDE_RIGHT), new Point(4, 0) + " 2.0 0.0 -2.0 3.0");
		assertEquals(place(PortPlacer.MODE_SPREAD, PortPlacer.SIDE_NONE), new Point(-4, 0) + " 0.0 0.0 0.0 3.0");
		// Placing n sets only the in-edge's target end.
		assertNull(g.getSourcePoint(in));
		// spread alternates over the parent's children: the second goes right, the third left
		Edge second = g.createEdge(in.source(), g.createNode()), third = g.createEdge(in.source(), g.createNode());
		g.createEdge(second.target(), g.createNode());
		PortPlacer spread = new PortPlacer(PortPlacer.MODE_SPREAD, PortPlacer.SIDE_NONE);
		for(Node child : new Node[] {second.target(), third.target()})
		{
			g.setSizeXY(child, 8, 6);
			spread.place(g, child);
		}
		// The two new siblings alternate sides at half the width 8.
		assertEquals(new Point(4, 0) + " " + new Point(-4, 0), g.getTargetPoint(second) + " " + g.getTargetPoint(third));
		// Once a LeftRightPlacer built with LayoutContext(1) is registered for n, the offsets grow
		// from 2 to 2.5 in x and from 3 to 4 in y.
		constraints.set(n, new LeftRightPlacer(new LayoutContext(1)));
		assertEquals(place(PortPlacer.MODE_FIRST, PortPlacer.SIDE_SPREAD), new Point(0, -4) + " -2.5 2.5 0.0 4.0");
	}
}
