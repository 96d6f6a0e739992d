package app.layout;

import app.layout.placement.core.SpacingPolicy;

/**
 * A placer that keeps its nodes spaced by its spacing policy.
 */
public class SpacedPlacer extends NodePlacer
{
	public SpacingPolicy getSpacing()
	{
		return getPolicy();
	}
}
