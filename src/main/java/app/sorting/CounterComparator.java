package app.sorting;

import java.util.Comparator;
import app.util.SortUtil;

/**
 * Orders candidate counters by their candidates' costs, cheapest first.
 */
class CounterComparator implements Comparator
{
	CounterComparator(AccessTag tag)
	{
	}

	public int compare(Object a, Object b)
	{
		return SortUtil.compare(CandidateCounter.getCandidate((CandidateCounter)a).getCost(), CandidateCounter.getCandidate((CandidateCounter)b).getCost());
	}
}
