package app.sorting;

/**
 * Edges without a key (0) first, then the keys descending.
 */
class IntOrderComparator extends IntAscComparator
{
	IntOrderComparator(int[] keys)
	{
		super(keys);
	}

	int value(int key)
	{
		return key == 0 ? Integer.MIN_VALUE : -key;
	}
}
