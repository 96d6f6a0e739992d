package layout;

/**
 * What PortOrientationHandler keeps for an oriented label: its original style and the face it was
 * oriented to.
 */
class OrientationState
{
	private final EdgeStyle style;
	private final NodeSetting orientation;

	/** The last argument is an unused access tag. */
	OrientationState(EdgeStyle style, NodeSetting orientation, Object tag)
	{
		this.style = style;
		this.orientation = orientation;
	}

	static EdgeStyle getStyle(OrientationState state)
	{
		return state.style;
	}

	static NodeSetting getOrientation(OrientationState state)
	{
		return state.orientation;
	}
}
