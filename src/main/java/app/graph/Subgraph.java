package app.graph;

/**
 * A part of a graph that a node context may be bound to.
 */
public class Subgraph
{
}
