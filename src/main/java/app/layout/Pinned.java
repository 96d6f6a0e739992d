package app.layout;

/**
 * Tells whether an edge's centre labels are pinned to the edge.
 */
class Pinned
{
	private final boolean pinned;

	Pinned(boolean pinned)
	{
		this.pinned = pinned;
	}

	boolean isPinned()
	{
		return pinned;
	}
}
