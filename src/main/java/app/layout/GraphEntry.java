package app.layout;

import layout.Candidate;

/**
 * A port candidate of a node and how many edge ends may use it.
 */
public class GraphEntry
{
	private final Candidate candidate;
	private final int count;

	public GraphEntry(Candidate candidate, int count)
	{
		this.candidate = candidate;
		this.count = count;
	}

	public Candidate getCandidate()
	{
		return candidate;
	}

	public int getCount()
	{
		return count;
	}
}
