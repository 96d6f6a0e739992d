package layout;

import java.util.Comparator;

/**
 * Orders the ports crossing a column border by the y of the crossing, top first.
 */
class PortOrder implements Comparator
{
	PortOrder(EdgeSpacingLayout layout)
	{
	}

	public int compare(Object a, Object b)
	{
		return Double.compare(((Port)a).coordinate, ((Port)b).coordinate);
	}
}
