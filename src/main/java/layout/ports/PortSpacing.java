package layout.ports;

/**
 * The distance ports keep from their node's box.
 */
class PortSpacing
{
	static final PortSpacing DEFAULT = new PortSpacing(0.0);

	private final double spacing;

	PortSpacing(double spacing)
	{
		this.spacing = spacing;
	}

	double getSpacing()
	{
		return spacing;
	}
}
