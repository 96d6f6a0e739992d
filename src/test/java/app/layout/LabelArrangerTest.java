/*
 * Runs LabelArranger on a small DefaultGraphLayout: edge labels, found through the
 * LayoutKeys.EDGE_LABELS provider, are stacked above or below a node by their placement, a node
 * standing for an edge places that edge's centre labels, and symbols and a margin-grown border are
 * painted into a PaintContext.
 */
package app.layout;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.geom.Rect;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.EdgeMap;
import app.graph.Node;
import graph.geom.PortLocation;
import layout.DefaultGraphLayout;
import layout.EdgeStyle;
import layout.LabelItem;
import layout.LayoutKeys;

import org.junit.Test;

public class LabelArrangerTest
{
	private final DefaultGraphLayout g = new DefaultGraphLayout();
	private final BoolMap labels = new BoolMap(), refs = new BoolMap();
	private final EdgeMap pins = new EdgeMap();
	private final PaintContext pc = new PaintContext();
	private final Node n = node(100, 100, 40, 20), b = node(200, 100, 10, 10);

	private Node node(double x, double y, double w, double h)
	{
		Node m = g.createNode();
		g.setLocationXY(m, x, y);
		g.setSizeXY(m, w, h);
		return m;
	}

	// The one place that builds labels and styles: their constructors belong to package layout.
	private static LabelItem label(int placement, Object group, double width)
	{
		return label(placement, group, width, 0);
	}

	private static LabelItem label(int placement, Object group, double width, double distance)
	{
		EdgeStyle s = new EdgeStyle(distance, group);
		s.setPlaceAlongEdge((byte)placement);
		return new LabelItem(s, new PortLocation(new Point(0, 0), width, 10));
	}

	private void arrange(Node m)
	{
		g.addDataProvider(LayoutKeys.EDGE_LABELS, labels);
		// LayoutContext(2) shows up in the expected boxes as a gap of 2 between the node and each
		// label and between stacked labels.
		new LabelArranger(m, g, refs, pins).layoutLabels(pc, new LayoutContext(2), null, null);
	}

	private static void assertBox(double x, double y, double w, LabelItem l)
	{
		assertRect(x, y, w, l.getShape().getBoundingBox());
	}

	// Labels turned to a face carry rounding errors of the turn.
	private static void assertRect(double x, double y, double w, Rect r)
	{
		assertEquals(x, r.x, 1e-9);
		assertEquals(y, r.y, 1e-9);
		assertEquals(w, r.width, 1e-9);
		assertEquals(10, r.height, 1e-9);
	}

	@Test
	public void stacksSourceLabelsAboveAndTargetLabelsBelowTheNode()
	{
		LabelItem s1 = label(1, null, 30), s2 = label(1, null, 30), t = label(2, null, 20), c = label(4, null, 20), p = label(4, null, 20);
		labels.set(g.createEdge(n, b), new LabelItem[] {s1, label(2, null, 30)});
		labels.set(g.createEdge(n, b), new LabelItem[] {s2});
		labels.set(g.createEdge(b, n), new LabelItem[] {t, c});
		Edge pinned = g.createEdge(b, n);
		labels.set(pinned, new LabelItem[] {p});
		pins.set(pinned, new Pinned(true));
		pc.addRect(100, 100, 40, 20);
		arrange(n);
		assertEquals(5, pc.painted.size());
		// Painted rects are absolute: this is s1's box (20, -12) moved by n's location (100, 100).
		assertRect(120, 88, 30, (Rect)pc.painted.get(1));
		// Boxes are relative to n's location: x 20 is n's centre across its width of 40, and y -12
		// leaves a gap of 2 above n's top at 0 for a label 10 high.
		assertBox(20, -12, 30, s1);
		// s2 is stacked on s1: -24 is -12 less 10 and 2.
		assertBox(20, -24, 30, s2);
		// Target labels start 2 below n's bottom at 20; c follows at 22 + 10 + 2 = 34.
		assertBox(20, 22, 20, t);
		assertBox(20, 34, 20, c);
		assertBox(0, -10, 20, p);
	}

	@Test
	public void nodeStandingForAnEdgeCentresItsCentreLabels()
	{
		Node m = node(300, 100, 10, 10);
		Edge e = g.createEdge(b, n);
		g.createEdge(m, b);
		refs.set(m, new NodeRef(e));
		LabelItem c1 = label(4, null, 20), c2 = label(4, null, 20);
		labels.set(e, new LabelItem[] {c1, label(1, null, 20), c2});
		arrange(m);
		// m is 10 wide, so its centre is x 5; the source label between c1 and c2 takes no slot, so
		// c2 sits at -5 + 10 + 2 = 7.
		assertBox(5, -5, 20, c1);
		assertBox(5, 7, 20, c2);
	}

	@Test
	public void groupsClearEachOtherAsABlockAndNegativeDistanceCountsAsZero()
	{
		Edge e1 = g.createEdge(n, b), e2 = g.createEdge(n, b);
		g.setSourcePoint(e2, new Point(40, 0));
		LabelItem l1 = label(1, Integer.valueOf(1), 10), l2 = label(1, Integer.valueOf(2), 10, -5);
		l2.getStyle().setSideReference((byte)1);
		l2.getStyle().setSide((byte)16);
		labels.set(e2, new LabelItem[] {l2});
		labels.set(e1, new LabelItem[] {l1});
		pc.addRect(100, 100, 40, 20);
		arrange(n);
		assertBox(20, -12, 10, l1);
		// l2 clears l1's whole block: -24 is -12 less 10 and a gap of 2, as if its distance of -5
		// were 0.
		assertBox(50, -24, 10, l2);
	}

	@Test
	public void paintsSymbolsByTheCentreAndTheBorderGrownByItsMargins()
	{
		BoolMap symbols = new BoolMap(), margins = new BoolMap();
		g.addDataProvider(LayoutKeys.NODE_LABELS, symbols);
		g.addDataProvider(NodeMargins.class, margins);
		LabelItem symbol = label(0, null, 10);
		symbol.setLocation(-5, -5);
		symbols.set(n, new LabelItem[] {symbol});
		margins.set(n, new NodeMargins(1, 2, 3, 4));
		new LabelArranger(n, g, refs, pins).paintSymbols(pc);
		new LabelArranger(n, g, refs, pins).paintBorder(pc);
		new LabelArranger(b, g, refs, pins).paintBorder(pc);
		// The symbol's (-5, -5) is taken from n's centre (120, 110).
		assertEquals(new Rect(115, 105, 10, 10), pc.painted.get(0));
		// Margins 1, 2, 3, 4 move the border to x 99 and y 98 and grow it to width 40 + 1 + 3 = 44
		// and height 20 + 2 + 4 = 26.
		assertEquals(new Rect(99, 98, 44, 26), pc.painted.get(1));
		// b has no margins entry, and its border call adds nothing to the painted list.
		assertEquals(2, pc.painted.size());
	}
}
