package app.layout.placement.core;

/**
 * How far apart nodes are placed: the least and the preferred distance, and the grid step their
 * positions keep (0: none).
 */
public class SpacingPolicy
{
	private double minimum;
	private final double preferred;
	private final double grid;

	public SpacingPolicy(double minimum, double preferred, double grid)
	{
		this.minimum = minimum;
		this.preferred = preferred;
		this.grid = grid;
	}

	public void setMinimum(double minimum)
	{
		this.minimum = minimum;
	}

	public double getMinimum()
	{
		return minimum;
	}

	public double getPreferred()
	{
		return preferred;
	}

	public double getGrid()
	{
		return grid;
	}
}
