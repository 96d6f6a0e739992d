package app.sorting;

import app.graph.Node;
import layout.AbstractGraphLayout;

/**
 * What a node's router works on: the node, its layout and the router's metrics.
 */
class RouterInput
{
    final Node node;
    final AbstractGraphLayout graph;
    final NodeMetrics metrics;
    
    RouterInput( Node node, AbstractGraphLayout graph, NodeMetrics metrics )
    {
        this.node = node;
        this.graph = graph;
        this.metrics = metrics;
    }
}
