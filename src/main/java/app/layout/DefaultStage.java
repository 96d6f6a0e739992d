package app.layout;

/**
 * A stage of a CompositeLayouter. Its kind names the slot it fills there; a stage made with no
 * kind is the core stage.
 */
public class DefaultStage
{
	public static final int CORE = 0;
	public static final int ROUTER = 1;
	public static final int ARRANGER = 2;
	public static final int PLACER = 3;

	final int kind;

	public DefaultStage()
	{
		this(CORE);
	}

	protected DefaultStage(int kind)
	{
		this.kind = kind;
	}
}
