package app.sorting;

import layout.AbstractGraphLayout;

/**
 * Merges the layers of one group into a target group.
 */
public interface Sorter
{
    void sort( AbstractGraphLayout layout, RoutingContext context, NodeGroup group, NodeGroup target );
}
