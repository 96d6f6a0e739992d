package app.sorting;

import app.graph.Edge;
import layout.Anchor;

/**
 * Receives an edge end: the edge, whether it is the source end, and its anchor.
 */
interface EdgeVisitor
{
    void visit( Edge edge, boolean source, Anchor anchor );
}
