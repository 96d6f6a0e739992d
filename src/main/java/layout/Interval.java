package layout;

import app.graph.OrderedList;

/**
 * An entry of EdgeSpacingLayout's sweep list, sorted by its start x.
 */
abstract class Interval
{
	double start;

	/** Where the entry ends along x; a point entry ends where it starts. */
	double end()
	{
		return start;
	}

	/**
	 * Puts the entry into the column the sweep has reached. active holds the ports that end the
	 * segments crossing the sweep position; columns maps node index to column.
	 */
	abstract void place(OrderedList done, OrderedList active, Column column, Port[][] allPorts, Column[] columns);
}
