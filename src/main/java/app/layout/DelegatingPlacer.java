package app.layout;

/**
 * A placer that hands the placing to another placer, its delegate.
 */
public class DelegatingPlacer extends NodePlacer
{
	private final NodePlacer delegate;

	public DelegatingPlacer(NodePlacer delegate)
	{
		this.delegate = delegate;
	}

	public NodePlacer getDelegate()
	{
		return delegate;
	}
}
