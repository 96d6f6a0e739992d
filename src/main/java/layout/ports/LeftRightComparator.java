package layout.ports;

import app.graph.Edge;
import app.graph.Node;
import layout.AbstractGraphLayout;

import java.util.Comparator;

/**
 * Orders the edges to a LeftRightPlacer's children as it stacks them: by the centre x of their
 * targets, then by the centre y.
 */
class LeftRightComparator implements Comparator
{
	LeftRightComparator(LeftRightPlacer placer)
	{
	}

	public int compare(Object o1, Object o2)
	{
		Node n1 = ((Edge)o1).target();
		Node n2 = ((Edge)o2).target();
		AbstractGraphLayout layout = (AbstractGraphLayout)n1.getGraph();
		int byX = Double.compare(layout.getCenterX(n1), layout.getCenterX(n2));
		return byX != 0 ? byX : Double.compare(layout.getCenterY(n1), layout.getCenterY(n2));
	}
}
