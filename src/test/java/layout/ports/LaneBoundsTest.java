/*
 * Tests how a lane in a lane grid widens its left and right extents as nodes are included. It also
 * covers how the lane's width adds a margin and the padding of the next lane, and how a factor
 * shifts the centre across a node's width.
 */
package layout.ports;

import static org.junit.Assert.*;

import app.graph.Node;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class LaneBoundsTest
{
	@Test
	public void keepsExtentsAndWidthWithNextLane()
	{
		DefaultGraphLayout g = new DefaultGraphLayout();
		Node n = g.createNode(), m = g.createNode();
		g.setLocationXY(n, 10, 0);
		g.setSizeXY(n, 20, 10);
		LaneGrid grid = new LaneGrid(g);
		LaneBounds lane = LaneGrid.getLane(grid, 0);
		NodeLayouts layouts = new NodeLayouts(g);
		lane.includeNode(n, new SubtreeLayout(PortSpacing.DEFAULT, layouts.getLayout(n)), PortSpacing.DEFAULT);
		lane.includeNode(m, new SubtreeLayout(PortSpacing.DEFAULT, layouts.getLayout(m)), PortSpacing.DEFAULT);
		// Node n sits at x 10 and is 20 wide, and with the default factor the lane spans 0 to 20.
		// Including m as well leaves that span unchanged.
		assertEquals(0, lane.getLeft(), 0);
		assertEquals(20, lane.getRight(), 0);
		LaneGrid.getLane(grid, 1).includeNodeWithPadding(m, layouts, PortSpacing.DEFAULT, 5, 0);
		lane.setMargin(3);
		// Extents 0 and 20, a margin of 3 and the next lane's padding of 5 give the expected width
		// 20 + 3 + 5 = 28.
		assertEquals(28, lane.getWidth(), 0);
		// a factor of 0.5 puts the centre halfway across the box's width
		LaneBounds centred = LaneGrid.getLane(grid, 2);
		centred.setFactor(0.5);
		centred.includeNode(n, new SubtreeLayout(PortSpacing.DEFAULT, layouts.getLayout(n)), PortSpacing.DEFAULT);
		assertEquals(10, centred.getLeft(), 0);
		assertEquals(10, centred.getRight(), 0);
	}
}
