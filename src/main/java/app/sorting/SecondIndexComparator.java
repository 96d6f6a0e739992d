package app.sorting;

/**
 * Orders nodes by a second array indexed by node (their position in the group).
 */
class SecondIndexComparator extends IndexComparator
{
	SecondIndexComparator(int[] values)
	{
		super(values);
	}
}
