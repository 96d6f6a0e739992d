package layout;

import java.util.Comparator;

/**
 * Orders sweep entries by their start x.
 */
class EventComparator implements Comparator
{
	/** The argument is an unused access tag. */
	EventComparator(Object tag)
	{
	}

	public int compare(Object a, Object b)
	{
		return Double.compare(((Interval)a).start, ((Interval)b).start);
	}
}
