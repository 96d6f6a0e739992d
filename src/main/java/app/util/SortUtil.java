package app.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Three-way compares of numbers and sorting of arrays with a Comparator; equal elements keep their
 * order.
 */
public class SortUtil
{
	public static int compare(int a, int b)
	{
		return a < b ? -1 : (a > b ? 1 : 0);
	}

	public static int compare(double a, double b)
	{
		return a < b ? -1 : (a > b ? 1 : 0);
	}

	public static void sort(Object[] items, Comparator comparator)
	{
		Arrays.sort(items, comparator);
	}

	/**
	 * Sorts the elements from index from up to, not including, index to.
	 */
	public static void sort(Object[] items, int from, int to, Comparator comparator)
	{
		Arrays.sort(items, from, to, comparator);
	}
}
