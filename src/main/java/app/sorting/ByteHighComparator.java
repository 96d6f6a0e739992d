package app.sorting;

/**
 * The order codes ascending: -1, 0, 1, then edges without an anchor (-2) last.
 */
class ByteHighComparator extends ByteOrderComparator
{
	ByteHighComparator(byte[] codes)
	{
		super(codes);
	}

	int key(byte code)
	{
		return code == -2 ? Integer.MAX_VALUE : code;
	}
}
