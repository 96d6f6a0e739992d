/*
 * Declares one operation that arranges a given node inside a layout graph.
 */
package app.layout;

import layout.AbstractGraphLayout;

public interface Arranger {

    public void arrange(AbstractGraphLayout graph, app.graph.Node node);
}
