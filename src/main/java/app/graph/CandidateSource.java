package app.graph;

/**
 * Gives the edge end candidates of a graph.
 */
public interface CandidateSource
{
	/**
	 * The map from each edge to the collection of its candidates at the given end, or null.
	 */
	public BoolMap candidates(Object end);
}
