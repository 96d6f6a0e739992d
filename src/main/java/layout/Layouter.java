package layout;

/**
 * A layout stage. A stage that has a delegate runs it first.
 */
public abstract class Layouter
{
	private Layouter delegate;

	public Layouter getDelegate()
	{
		return delegate;
	}

	public void setDelegate(Layouter delegate)
	{
		this.delegate = delegate;
	}

	public abstract boolean canLayout(AbstractGraphLayout graph);

	public abstract void doLayout(AbstractGraphLayout graph);
}
