package layout;

/**
 * One of the four faces of a node, in clockwise order TOP, RIGHT, BOTTOM, LEFT.
 */
public class NodeSetting
{
	public static final NodeSetting TOP = new NodeSetting(0);
	public static final NodeSetting RIGHT = new NodeSetting(1);
	public static final NodeSetting BOTTOM = new NodeSetting(2);
	public static final NodeSetting LEFT = new NodeSetting(3);
	public static final NodeSetting NORTH = TOP;
	public static final NodeSetting EAST = RIGHT;
	public static final NodeSetting SOUTH = BOTTOM;
	public static final NodeSetting WEST = LEFT;

	private static final NodeSetting[] FACES = {TOP, RIGHT, BOTTOM, LEFT};

	private final int index;

	private NodeSetting(int index)
	{
		this.index = index;
	}

	/** The face a quarter turn clockwise. */
	public NodeSetting next()
	{
		return FACES[(index + 1) & 3];
	}

	/** The face a quarter turn counter-clockwise. */
	public NodeSetting previous()
	{
		return FACES[(index + 3) & 3];
	}

	public NodeSetting opposite()
	{
		return FACES[(index + 2) & 3];
	}

	public boolean isLeftOrRight()
	{
		return (index & 1) == 1;
	}
}
