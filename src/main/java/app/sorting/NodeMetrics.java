package app.sorting;

/**
 * The measures a self-loop router hands to each node's router; it holds none of its own.
 */
class NodeMetrics
{
}
