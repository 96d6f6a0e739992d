package layout;

/**
 * A helper that works on one layout.
 */
public interface LayoutHelper
{
	public AbstractGraphLayout getLayout();
}
