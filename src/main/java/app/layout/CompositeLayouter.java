package app.layout;

/**
 * A layouter made of stages, one per kind: installing a stage replaces the one of its kind.
 */
public class CompositeLayouter
{
	private final DefaultStage[] stages = new DefaultStage[4];

	public void setStage(DefaultStage stage)
	{
		stages[stage.kind] = stage;
	}

	/**
	 * The installed stage of the kind, or null.
	 */
	public DefaultStage getStage(int kind)
	{
		return stages[kind];
	}

	public DefaultStage getRouter()
	{
		return getStage(DefaultStage.ROUTER);
	}

	public DefaultStage getArranger()
	{
		return getStage(DefaultStage.ARRANGER);
	}

	public NodePlacer getPlacer()
	{
		return (NodePlacer)getStage(DefaultStage.PLACER);
	}
}
