/*
 * Callbacks for a stage run over a graph layout and routing context: start and finish hooks, plus
 * a step hook that also receives an edge.
 */
package app.sorting;

import app.graph.Edge;
import layout.AbstractGraphLayout;

public interface StageListener {
    void onStart(AbstractGraphLayout graphLayout, RoutingContext routingContext);

    void onStep(AbstractGraphLayout graphLayout, RoutingContext routingContext, Edge edge);

    void onFinish(AbstractGraphLayout graphLayout, RoutingContext routingContext);
}
