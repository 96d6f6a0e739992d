/*
 * Callback interface for walking a layout's node groups and ports. Every hook receives the graph
 * layout. The chain-level hooks receive a NodeGroup and RoutingContext, and most of them also a
 * PortLayout. The port hooks receive a NodeContext, EdgeRouteInfo and PortLayout together with the
 * node and edge concerned.
 */
package app.sorting;

interface LayoutVisitor {
    void visitChain(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup, RoutingContext routingContext);

    /**
     * visitPort and enterPort share one signature, so an implementation tells them apart only by
     * which method is called; the interface fixes no calling order.
     */
    void visitPort(layout.AbstractGraphLayout graphLayout, NodeContext nodeContext, EdgeRouteInfo edgeRouteInfo,
            PortLayout portLayout, app.graph.Node node, app.graph.Edge edge);

    void enterPort(layout.AbstractGraphLayout graphLayout, NodeContext nodeContext, EdgeRouteInfo edgeRouteInfo,
            PortLayout portLayout, app.graph.Node node, app.graph.Edge edge);

    void visitChainBounds(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup,
            RoutingContext routingContext, PortLayout portLayout);

    void enterChainBounds(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup,
            RoutingContext routingContext, PortLayout portLayout);

    void exitChain(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup, RoutingContext routingContext,
            PortLayout portLayout);

    void visitChainEnd(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup, RoutingContext routingContext,
            PortLayout portLayout);

    void visitGroup(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup, RoutingContext routingContext,
            PortLayout portLayout);

    void visitRoute(layout.AbstractGraphLayout graphLayout, NodeGroup nodeGroup, RoutingContext routingContext,
            PortLayout portLayout);
}
