/*
 * Negating each key turns the ascending comparison into descending key order.
 */
package app.sorting;

/**
 * Sort keys descending.
 */
class IntDescComparator extends IntAscComparator
{
	IntDescComparator(int[] keys)
	{
		super(keys);
	}

	int value(int key)
	{
		return -key;
	}
}
