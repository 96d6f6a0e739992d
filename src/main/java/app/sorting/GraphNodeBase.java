package app.sorting;

/**
 * Base of a node state: the value it stands for and the owner it belongs to.
 */
class GraphNodeBase
{
	final Object value;
	final NodeOwner owner;

	GraphNodeBase(Object value, NodeOwner owner)
	{
		this.value = value;
		this.owner = owner;
	}
}
