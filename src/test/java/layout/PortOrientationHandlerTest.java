/*
 * Tests how a handler turns edge label styles to match a node face or a graph orientation, and how
 * it restores them afterwards. Labels are found through a data provider on each edge. The handler
 * swaps each label's style for an oriented copy and later puts the original object back. Static
 * rules that rotate a face by quarter turns and test side flags are covered too.
 */
package layout;

import static org.junit.Assert.*;

import app.geom.Point;
import app.graph.BoolMap;
import app.graph.Edge;
import graph.geom.PortLocation;

import org.junit.Test;

public class PortOrientationHandlerTest
{
	private final DefaultGraphLayout graph = new DefaultGraphLayout();

	/**
	 * All styles share the place-along value 5, rotation 3, offset 3 and angle 0.5. Only the side
	 * and the two reference bytes vary between cases.
	 */
	private static EdgeStyle style(int side, int sideReference, int angleReference)
	{
		EdgeStyle s = new EdgeStyle();
		s.setPlaceAlongEdge((byte)5);
		s.setSide((byte)side);
		s.setSideReference((byte)sideReference);
		s.setAngleReference((byte)angleReference);
		s.setAngleRotation((byte)3);
		s.setAngleOffset((byte)3);
		s.setAngle(0.5);
		return s;
	}

	/**
	 * Applies one orientation to a fresh label anchored at (3, 4) and returns the style the
	 * handler left on it.
	 */
	private EdgeStyle oriented(EdgeStyle s, NodeSetting face)
	{
		LabelItem label = new LabelItem(s, new PortLocation(new Point(3, 4), 10, 5));
		new PortOrientationHandler().applyOrientation(graph, label, face);
		return label.getStyle();
	}

	@Test
	public void saveApplyAndRestore()
	{
		Edge e = graph.createEdge(graph.createNode(), graph.createNode());
		EdgeStyle s = style(48, 6, 3);
		LabelItem label = new LabelItem(s, new PortLocation(new Point(3, 4), 10, 5));
		BoolMap labels = new BoolMap();
		labels.set(e, new LabelItem[] {label});
		graph.addDataProvider(LayoutKeys.portKey, labels);
		PortOrientationHandler h = new PortOrientationHandler();

		// Saving replaces the style with one describing the label as at the centre, left of the
		// edge and on the absolute left side. That copy has no fixed angle, counter-rotation or
		// half-turn offset, and restoring puts back the very same original object.
		h.saveOriginalPaths(graph);
		EdgeStyle n = label.getStyle();
		assertTrue(n.isAtCenter() && !n.isAtSource() && n.isLeftOfEdge() && !n.isRightOfEdge() && n.isSideAbsoluteLeft()
				&& !n.isSideAbsoluteRight() && !n.isAngleFixed() && !n.isCounterRotating() && !n.hasHalfTurnOffset());
		h.restoreOriginalPaths(graph);
		assertSame(s, label.getStyle());

		h.applyOrientation(graph, label, NodeSetting.LEFT);
		EdgeStyle o = label.getStyle();
		// On the LEFT face side 48 becomes 32. The label's up vector follows the angle pi/2 + 0.5.
		assertEquals(32, o.getSide());
		assertEquals(Math.sin(Math.PI / 2 + 0.5), label.getLocation().getUpX(), 1e-9);
		assertEquals(-Math.cos(Math.PI / 2 + 0.5), label.getLocation().getUpY(), 1e-9);
		h.applyOrientation(graph, label, NodeSetting.TOP);
		// A second apply with TOP keeps the style object from the first apply.
		assertSame(o, label.getStyle());
		h.restoreOrientation(graph, label);
		assertSame(s, label.getStyle());
		assertEquals(new Point(3, 4), label.getLocation().getAnchor());

		BoolMap partition = new BoolMap();
		partition.set(graph, new PartitionInfo((byte)1));
		graph.addDataProvider("PARTITION_ORIENTATION_DPKEY", partition);
		h.applyOrientation(graph, label, NodeSetting.TOP);
		h.restoreOrientation(graph, label);
		assertSame(s, label.getStyle());
		// With the partition byte 1, restoring gives back the original style. The anchor moves
		// from (3, 4) to (4, -3), a quarter turn of the form (x, y) to (y, -x).
		assertEquals(new Point(4, -3), label.getLocation().getAnchor());
	}

	@Test
	public void rules()
	{
		// LEFT turned with the byte 1 gives TOP when the last argument is 0 and BOTTOM when it is
		// 8. The byte 4 gives null.
		assertSame(NodeSetting.TOP, PortOrientationHandler.rotateFaceBy(NodeSetting.LEFT, (byte)1, 0));
		assertSame(NodeSetting.BOTTOM, PortOrientationHandler.rotateFaceBy(NodeSetting.LEFT, (byte)1, 8));
		assertSame(NodeSetting.BOTTOM, PortOrientationHandler.rotateFaceBy(NodeSetting.RIGHT, (byte)3, 2));
		assertNull(PortOrientationHandler.rotateFaceBy(NodeSetting.TOP, (byte)4, 0));
		// For the byte 3, the value 2 counts as set and 1 does not.
		assertTrue(PortOrientationHandler.isSideSet((byte)3, 2) && !PortOrientationHandler.isSideSet((byte)3, 1));

		// absolute left flips on LEFT and BOTTOM, absolute right on LEFT and TOP
		assertEquals(32, oriented(style(16, 2, 2), NodeSetting.BOTTOM).getSide());
		assertEquals(16, oriented(style(32, 4, 2), NodeSetting.TOP).getSide());
		assertEquals(16, oriented(style(16, 1, 2), NodeSetting.LEFT).getSide());

		// absolute angles turn by the face's quarter turns; edge-relative ones stay
		assertEquals(0.5 + Math.PI / 2, oriented(style(16, 1, 1), NodeSetting.RIGHT).getAngle(), 1e-9);
		// With the angle reference 1, facing RIGHT adds pi/2 to the angle 0.5. With the reference
		// 2 the angle stays 0.5 on BOTTOM.
		assertEquals(0.5, oriented(style(16, 1, 2), NodeSetting.BOTTOM).getAngle(), 1e-9);
	}
}
