package app.layout;

import app.layout.placement.core.SpacingPolicy;

/**
 * The placer stage, with the spacing policy it places nodes by.
 */
public class NodePlacer extends DefaultStage
{
	private SpacingPolicy policy = new SpacingPolicy(0, 0, 0);

	public NodePlacer()
	{
		super(PLACER);
	}

	public void setPolicy(SpacingPolicy policy)
	{
		this.policy = policy;
	}

	public SpacingPolicy getPolicy()
	{
		return policy;
	}
}
