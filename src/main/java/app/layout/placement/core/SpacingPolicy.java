package app.layout.placement.core;

/**
 * How far apart nodes are placed: the least distance and the grid step their positions keep (0:
 * none). Callers also hand in a preferred distance, which no placement reads.
 */
public class SpacingPolicy
{
	private double minimum;
	private final double grid;

	public SpacingPolicy(double minimum, double preferred, double grid)
	{
		this.minimum = minimum;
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

	public double getGrid()
	{
		return grid;
	}
}
