package layout.ports;

import layout.NodeBox;

/**
 * One node of a subtree: the box a subtree moves.
 */
class NodeLayout
{
	final NodeBox box;

	NodeLayout(NodeBox box)
	{
		this.box = box;
	}
}
