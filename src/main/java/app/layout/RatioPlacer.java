package app.layout;

/**
 * A placer with a ratio.
 */
public class RatioPlacer extends NodePlacer
{
	private double ratio;

	public void setRatio(double ratio)
	{
		this.ratio = ratio;
	}

	public double getRatio()
	{
		return ratio;
	}
}
