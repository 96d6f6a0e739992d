package app.sorting;

/**
 * The owner of a node state.
 */
class NodeOwner
{
}
