package app.graph;

/**
 * Values stored by edge.
 */
public class EdgeMap extends BoolMap
{
}
