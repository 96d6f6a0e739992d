package app.layout;

import layout.Candidate;

/**
 * A stored value that holds a port candidate.
 */
public class CandidateWrapper
{
	private final Candidate candidate;

	public CandidateWrapper(Candidate candidate)
	{
		this.candidate = candidate;
	}

	public Candidate getCandidate()
	{
		return candidate;
	}
}
