package app.sorting;

/**
 * A sort index per node, by node index.
 */
class NodeOrdering
{
	private final double[] indices;

	NodeOrdering(double[] indices)
	{
		this.indices = indices;
	}

	static double[] indicesOf(NodeOrdering ordering)
	{
		return ordering.indices;
	}
}
