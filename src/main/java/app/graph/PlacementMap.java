package app.graph;

/**
 * The placement a tree placer gives each node, keyed by the node.
 */
public class PlacementMap extends BoolMap
{
}
