package app.sorting;

import layout.AbstractGraphLayout;

/**
 * Assigns the visible nodes of a layout to the layers of a NodeGroup.
 */
public interface Layerer
{
    void layoutGraph( AbstractGraphLayout layout, NodeGroup graph, RoutingContext context );
}
