package app.sorting;

/**
 * Access to a node as NodeSpec gives it.
 */
class NodeAccessor
{
}
