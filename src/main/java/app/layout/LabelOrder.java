package app.layout;

import java.util.Comparator;

import layout.LabelItem;

/**
 * Orders labels by the group of their style, so that each group's labels stand together: by the
 * given group comparator, or else null groups first and comparable groups in their natural order.
 */
class LabelOrder implements Comparator
{
	private final Comparator groupOrder;

	LabelOrder(Comparator groupOrder)
	{
		this.groupOrder = groupOrder;
	}

	public int compare(Object a, Object b)
	{
		Object g1 = ((LabelItem)a).getStyle().getGroup();
		Object g2 = ((LabelItem)b).getStyle().getGroup();
		if(groupOrder != null)
			return groupOrder.compare(g1, g2);
		if(g1 == null || g2 == null)
			return g1 == null ? (g2 == null ? 0 : -1) : 1;
		return g1 instanceof Comparable ? ((Comparable)g1).compareTo(g2) : 0;
	}
}
