/*
 * Runs the inherited label placement, then shifts all nodes so the layout is centered on a
 * reference node chosen by GraphTools.
 */
package y.layout.grid;

import app.graph.Node;
import layout.AbstractGraphLayout;
import app.layout.LayoutMoves;
import app.layout.ports.LabelPlacer;
import app.tools.GraphTools;

class GridLabelPlacer extends LabelPlacer {
    GridLabelPlacer() {
    }

    @Override
    public void placeLabel(AbstractGraphLayout graph) {
        Node node = GraphTools.referenceNode(graph);
        super.placeLabel(graph);
        // move the graph so that the reference node's center ends up at the origin
        double offsetX = -graph.getCenterX(node);
        double offsetY = -graph.getCenterY(node);
        LayoutMoves.translate(graph, graph.getNodes(), offsetX, offsetY);
    }
}
