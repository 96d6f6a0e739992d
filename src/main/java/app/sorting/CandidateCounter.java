package app.sorting;

import app.layout.GraphEntry;
import layout.Candidate;

/**
 * An entry's candidate and how many more edge ends may still use it.
 */
class CandidateCounter
{
	private final Candidate candidate;
	int count;

	CandidateCounter(GraphEntry entry, AccessTag tag)
	{
		candidate = entry.getCandidate();
		count = entry.getCount();
	}

	static Candidate getCandidate(CandidateCounter counter)
	{
		return counter.candidate;
	}
}
