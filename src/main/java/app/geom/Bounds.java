package app.geom;

import java.util.ArrayList;

/**
 * A one-dimensional outline: a value along a range of positions, made of straight pieces. Where
 * pieces overlap the outline keeps the larger value (an upper outline, as made) or the smaller one
 * (a lower outline); the last call that adds pieces decides which.
 */
public class Bounds
{
	/** Pieces as {from, to, value at from, value at to}. */
	private final ArrayList pieces = new ArrayList();
	private boolean upper = true;

	private Bounds()
	{
	}

	/**
	 * The value over from..to.
	 */
	public Bounds(double from, double to, double value)
	{
		this(from, to, value, value);
	}

	/**
	 * A straight piece from value0 at from to value1 at to.
	 */
	public Bounds(double from, double to, double value0, double value1)
	{
		pieces.add(new double[] {from, to, value0, value1});
	}

	/**
	 * Keeps the smaller of the outline and the value over from..to.
	 */
	public void addMinimum(double from, double to, double value)
	{
		add(from, to, value, value, false);
	}

	/**
	 * Keeps the larger of the outline and the value over from..to.
	 */
	public void addMaximum(double from, double to, double value)
	{
		add(from, to, value, value, true);
	}

	public void mergeMinimum(Bounds other)
	{
		merge(other, false);
	}

	public void mergeMaximum(Bounds other)
	{
		merge(other, true);
	}

	private void merge(Bounds other, boolean upper)
	{
		for(int i = 0; i < other.pieces.size(); i++)
		{
			double[] p = (double[])other.pieces.get(i);
			add(p[0], p[1], p[2], p[3], upper);
		}
	}

	private void add(double from, double to, double value0, double value1, boolean upper)
	{
		pieces.add(new double[] {from, to, value0, value1});
		this.upper = upper;
	}

	/**
	 * A copy, mirrored along the positions and/or with negated values. Negated values turn
	 * maxima into minima.
	 */
	public Bounds copy(boolean mirror, boolean negate)
	{
		Bounds copy = new Bounds();
		copy.upper = upper != negate;
		double sign = negate ? -1 : 1;
		for(int i = 0; i < pieces.size(); i++)
		{
			double[] p = (double[])pieces.get(i);
			copy.pieces.add(mirror ? new double[] {-p[1], -p[0], sign * p[3], sign * p[2]}
					: new double[] {p[0], p[1], sign * p[2], sign * p[3]});
		}
		return copy;
	}

	/**
	 * Widens every piece by before and after along the positions, each keeping its end value
	 * there; the outline then keeps the larger (upper) or the smaller value.
	 */
	public void expand(double before, double after, boolean upper)
	{
		for(int i = 0, n = pieces.size(); i < n; i++)
		{
			double[] p = (double[])pieces.get(i);
			pieces.set(i, new double[] {p[0] - before, p[0], p[2], p[2]});
			pieces.add(new double[] {p[1], p[1] + after, p[3], p[3]});
			pieces.add(p);
		}
		this.upper = upper;
	}

	/**
	 * The outline's furthest value over from..to: the largest on an upper outline, the smallest on
	 * a lower one; infinite toward that side where no piece reaches.
	 */
	public double reach(double from, double to)
	{
		double result = upper ? Double.NEGATIVE_INFINITY : Double.POSITIVE_INFINITY;
		for(int i = 0; i < pieces.size(); i++)
		{
			double[] p = (double[])pieces.get(i);
			double a = Math.max(from, p[0]);
			double b = Math.min(to, p[1]);
			if(a > b)
				continue;
			double va = valueAt(p, a);
			double vb = valueAt(p, b);
			result = upper ? Math.max(result, Math.max(va, vb)) : Math.min(result, Math.min(va, vb));
		}
		return result;
	}

	private static double valueAt(double[] p, double at)
	{
		if(p[2] == p[3] || p[1] == p[0])
			return p[2];
		return p[2] + (p[3] - p[2]) * (at - p[0]) / (p[1] - p[0]);
	}
}
