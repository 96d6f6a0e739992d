package app.geom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * A piecewise-linear profile over an interval. Each segment is {from, to, value at from, slope};
 * the segments are sorted and do not overlap. A slope of Double.MAX_VALUE marks a vertical segment,
 * which keeps its start value.
 */
public class Outline
{
	private ArrayList segments = new ArrayList();

	public Outline(double from, double to, double value)
	{
		reset(from, to, value);
	}

	/**
	 * Makes this one flat span.
	 */
	public void reset(double from, double to, double value)
	{
		segments.clear();
		segments.add(new double[] {from, to, value, 0});
	}

	/**
	 * Replaces the profile over the segment's interval with the segment.
	 */
	public void addSegment(double from, double to, double value, double slope)
	{
		double[] added = {from, to, value, slope};
		ArrayList result = new ArrayList();
		boolean placed = false;
		for(int i = 0; i < segments.size(); i++)
		{
			double[] s = (double[])segments.get(i);
			if(s[0] < from)
				result.add(new double[] {s[0], Math.min(s[1], from), s[2], s[3]});
			if(s[1] > to)
			{
				if(!placed)
					result.add(added);
				placed = true;
				double start = Math.max(s[0], to);
				result.add(new double[] {start, s[1], valueAt(s, start), s[3]});
			}
		}
		if(!placed)
			result.add(added);
		segments = result;
	}

	public double getMinValue()
	{
		double min = Double.MAX_VALUE;
		for(int i = 0; i < segments.size(); i++)
		{
			double[] s = (double[])segments.get(i);
			min = Math.min(min, Math.min(s[2], valueAt(s, s[1])));
		}
		return min;
	}

	public double getMaxValue()
	{
		double max = -Double.MAX_VALUE;
		for(int i = 0; i < segments.size(); i++)
		{
			double[] s = (double[])segments.get(i);
			max = Math.max(max, Math.max(s[2], valueAt(s, s[1])));
		}
		return max;
	}

	/**
	 * Becomes the larger of both profiles where both are defined, and either one elsewhere.
	 */
	public void mergeMax(Outline other)
	{
		merge(other, true);
	}

	public void mergeMin(Outline other)
	{
		merge(other, false);
	}

	/**
	 * The smallest value of other minus this over the interval both cover: how far this profile
	 * moves towards larger values until it touches the other. 0 when they share no interval.
	 */
	public double distanceTo(Outline other)
	{
		double[] t = breakpoints(other);
		double min = Double.POSITIVE_INFINITY;
		for(int i = 1; i < t.length; i++)
		{
			double[] f = segmentAt((t[i - 1] + t[i]) / 2);
			double[] g = other.segmentAt((t[i - 1] + t[i]) / 2);
			if(f != null && g != null)
				min = Math.min(min, Math.min(valueAt(g, t[i - 1]) - valueAt(f, t[i - 1]), valueAt(g, t[i]) - valueAt(f, t[i])));
		}
		return min == Double.POSITIVE_INFINITY ? 0 : min;
	}

	private void merge(Outline other, boolean max)
	{
		double[] t = breakpoints(other);
		ArrayList result = new ArrayList();
		for(int i = 1; i < t.length; i++)
		{
			double a = t[i - 1];
			double b = t[i];
			double[] f = segmentAt((a + b) / 2);
			double[] g = other.segmentAt((a + b) / 2);
			if(f == null || g == null)
			{
				if(f != null || g != null)
					result.add(piece(f != null ? f : g, a, b));
				continue;
			}
			double da = valueAt(f, a) - valueAt(g, a);
			double db = valueAt(f, b) - valueAt(g, b);
			// Where the two cross inside the interval, each part takes the winner on its side.
			double c = da * db < 0 ? a + (b - a) * da / (da - db) : b;
			result.add(piece((da > 0 || da == 0 && db > 0) == max ? f : g, a, c));
			if(c < b)
				result.add(piece((db > 0) == max ? f : g, c, b));
		}
		segments = result;
	}

	private static double[] piece(double[] s, double from, double to)
	{
		return new double[] {from, to, valueAt(s, from), s[3]};
	}

	private static double valueAt(double[] s, double t)
	{
		if(s[3] == 0 || s[3] == Double.MAX_VALUE)
			return s[2];
		return s[2] + s[3] * (t - s[0]);
	}

	private double[] segmentAt(double t)
	{
		for(int i = 0; i < segments.size(); i++)
		{
			double[] s = (double[])segments.get(i);
			if(s[0] <= t && t <= s[1])
				return s;
		}
		return null;
	}

	/**
	 * The ends of the segments of both profiles, sorted and without repeats.
	 */
	private double[] breakpoints(Outline other)
	{
		TreeSet all = new TreeSet();
		for(int k = 0; k < 2; k++)
		{
			ArrayList list = k == 0 ? segments : other.segments;
			for(int i = 0; i < list.size(); i++)
			{
				double[] s = (double[])list.get(i);
				all.add(Double.valueOf(s[0]));
				all.add(Double.valueOf(s[1]));
			}
		}
		double[] t = new double[all.size()];
		int i = 0;
		for(Iterator it = all.iterator(); it.hasNext(); )
			t[i++] = ((Double)it.next()).doubleValue();
		return t;
	}
}
