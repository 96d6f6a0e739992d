/*
 * Checks that GridLabelPlacer.placeLabel positions an edge label and then shifts the whole layout
 * so that node a is centred on the origin. Nodes and bends move by the same offset, and the label
 * box is checked afterwards.
 */
package y.layout.grid;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.geom.Rect;
import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.Node;
import graph.geom.PortLocation;
import layout.DefaultGraphLayout;
import layout.EdgeStyle;
import layout.LabelItem;
import layout.LayoutKeys;
import org.junit.Test;

public class GridLabelPlacerTest
{
	private final DefaultGraphLayout layout = new DefaultGraphLayout();

	private Node node(double x, double y, double width, double height)
	{
		Node n = layout.createNode();
		layout.setLocationXY(n, x, y);
		layout.setSizeXY(n, width, height);
		return n;
	}

	@Test
	public void placesLabelsThenCentresLayoutOnReferenceNodeWithItsBends()
	{
		Node a = node(10, 20, 40, 20), b = node(100, 50, 30, 30), c = node(-40, 200, 20, 60);
		Edge ab = layout.createEdge(a, b), bc = layout.createEdge(b, c);
		// The bend shows that edge points move together with the nodes.
		layout.getBends(bc).addPoint(60, 130);
		EdgeStyle centre = new EdgeStyle();
		centre.setPlaceAlongEdge((byte)4);
		LabelItem label = new LabelItem(centre, new PortLocation(new Point(0, 0), 20, 10));
		BoolMap labels = new BoolMap();
		labels.set(ab, new LabelItem[] {label});
		layout.addDataProvider(LayoutKeys.EDGE_LABELS, labels);
		new GridLabelPlacer().placeLabel(layout);
		// a's centre was (30, 30), so everything moves by (-30, -30): b goes from (100, 50) to
		// (70, 20), and the bend from (60, 130) to (30, 100).
		assertEquals(new Point(0, 0), layout.getCenter(a));
		assertEquals(new Point(70, 20), layout.getLocation(b));
		assertEquals(new Point(30, 100), layout.getBends(bc).getPoint(0));
		// below b, from its centre, relative to its box
		Rect box = label.getShape().getBoundingBox();
		// 15 is half of b's width of 30, and 30 is b's full height.
		assertEquals(15, box.x, 1e-9);
		assertEquals(30, box.y, 1e-9);
		// An empty layout must return without throwing.
		new GridLabelPlacer().placeLabel(new DefaultGraphLayout());
	}
}
