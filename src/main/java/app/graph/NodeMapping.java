package app.graph;

/**
 * Values stored by node.
 */
public class NodeMapping extends BoolMap
{
}
