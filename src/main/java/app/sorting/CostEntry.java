package app.sorting;

/**
 * An entry with a cost.
 */
class CostEntry
{
	private final double cost;

	CostEntry(double cost)
	{
		this.cost = cost;
	}

	double getCost()
	{
		return cost;
	}
}
