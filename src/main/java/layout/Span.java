package layout;

import app.graph.OrderedList;

/**
 * Opens or closes an x interval in which node extents overlap. An opening span ends where its
 * interval ends; a closing one ends where it starts.
 */
class Span extends Interval
{
	double end;

	Span(double x, boolean opening)
	{
		start = x;
		end = x;
	}

	double end()
	{
		return end;
	}

	void place(OrderedList done, OrderedList active, Column column, Port[][] allPorts, Column[] columns)
	{
	}
}
