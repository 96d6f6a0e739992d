package app.sorting;

import app.graph.Node;

/**
 * The node a label box belongs to and the inset of its labels from the node centre.
 */
class LabelOwner
{
	private final Node node;
	private final double inset;

	LabelOwner(Node node, double inset)
	{
		this.node = node;
		this.inset = inset;
	}

	Node getNode()
	{
		return node;
	}

	double getInset()
	{
		return inset;
	}
}
