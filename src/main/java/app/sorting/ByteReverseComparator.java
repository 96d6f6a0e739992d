package app.sorting;

/**
 * Order codes descending: 1, 0, -1, then -2 (no anchor).
 */
class ByteReverseComparator extends ByteOrderComparator
{
	ByteReverseComparator(byte[] codes)
	{
		super(codes);
	}

	int key(byte code)
	{
		return -code;
	}
}
