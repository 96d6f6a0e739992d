package app.layout;

/**
 * The space an edge keeps free at its source and at its target.
 */
class Margins
{
	private final double sourceMargin;
	private final double targetMargin;

	Margins(double sourceMargin, double targetMargin)
	{
		this.sourceMargin = sourceMargin;
		this.targetMargin = targetMargin;
	}

	double getSourceMargin()
	{
		return sourceMargin;
	}

	double getTargetMargin()
	{
		return targetMargin;
	}
}
