package layout.ports;

/**
 * The settings a tree placer is made with: the spacing of ports from their node.
 */
public class LayoutContext
{
	public static final LayoutContext DEFAULT = new LayoutContext(0.0);

	final PortSpacing portSpacing;

	public LayoutContext(double portSpacing)
	{
		this.portSpacing = new PortSpacing(portSpacing);
	}
}
