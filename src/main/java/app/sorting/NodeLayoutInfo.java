package app.sorting;

/**
 * The layout information of a node as NodeSpec gives it.
 */
class NodeLayoutInfo
{
}
