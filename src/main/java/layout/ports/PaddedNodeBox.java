package layout.ports;

import layout.NodeBox;

/**
 * A node's box grown by a padding on every side.
 */
class PaddedNodeBox
{
	private final double padding;
	private final NodeBox box;

	PaddedNodeBox(double padding, NodeBox box)
	{
		this.padding = padding;
		this.box = box;
	}

	double getX()
	{
		return box.getX() - padding;
	}

	double getY()
	{
		return box.getY() - padding;
	}

	double getWidth()
	{
		return box.getWidth() + 2 * padding;
	}

	double getHeight()
	{
		return box.getHeight() + 2 * padding;
	}
}
