package app.sorting;

import java.util.Comparator;
import app.graph.Edge;
import app.util.SortUtil;

/**
 * Orders edges by the order code an array holds at their index, ascending: -2 (no anchor), -1,
 * 0, 1. Subclasses change the key a code sorts by.
 */
class ByteOrderComparator implements Comparator
{
	private final byte[] codes;

	ByteOrderComparator(byte[] codes)
	{
		this.codes = codes;
	}

	public int compare(Object a, Object b)
	{
		return SortUtil.compare(key(codes[((Edge)a).getIndex()]), key(codes[((Edge)b).getIndex()]));
	}

	int key(byte code)
	{
		return code;
	}
}
