package app.sorting;

/**
 * Edges without an anchor (-2) first, then the order codes descending: 1, 0, -1.
 */
class ByteLowComparator extends ByteOrderComparator
{
	ByteLowComparator(byte[] codes)
	{
		super(codes);
	}

	int key(byte code)
	{
		return code == -2 ? Integer.MIN_VALUE : -code;
	}
}
