package y.layout.grid;

import static org.junit.Assert.assertEquals;

import app.geom.Point;
import app.graph.Node;
import layout.DefaultGraphLayout;
import org.junit.Test;

public class GridLabelPlacerTest
{
	@Test
	public void centresLayoutOnReferenceNode()
	{
		DefaultGraphLayout layout = new DefaultGraphLayout();
		Node a = layout.createNode();
		Node b = layout.createNode();
		layout.setLocationXY(a, 10, 20);
		layout.setSizeXY(a, 40, 20);
		layout.setLocationXY(b, 100, 50);
		new GridLabelPlacer().placeLabel(layout);
		assertEquals(new Point(0, 0), layout.getCenter(a));
		assertEquals(new Point(70, 20), layout.getCenter(b));
	}
}
