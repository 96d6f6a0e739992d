package app.sorting;

/**
 * Something with a weight of its own that a NodeWeightComparator can order among nodes.
 */
class NodeWeightSource
{
	private final float weight;

	NodeWeightSource(float weight)
	{
		this.weight = weight;
	}

	static float weightOf(NodeWeightSource source)
	{
		return source.weight;
	}
}
