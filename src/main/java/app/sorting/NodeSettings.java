package app.sorting;

/**
 * The settings of a node as NodeSpec gives it.
 */
class NodeSettings
{
}
