/*
 * Describes a node as seen by the sorting code: eighteen byte kind codes numbered 0 to 17, and
 * read-only access to its source and target nodes, owner list, degree, flags, value, label edge,
 * index and count, parent, chain, settings, layout info and accessor.
 */
package app.sorting;

import app.geom.Bounds;
import app.graph.Edge;
import app.graph.ListNode;
import app.graph.Node;
import layout.NodeBox;

public interface NodeSpec {
    byte KIND_0 = (byte) 0;
    byte KIND_1 = (byte) 1;
    byte KIND_2 = (byte) 2;
    byte KIND_3 = (byte) 3;
    byte KIND_4 = (byte) 4;
    byte KIND_5 = (byte) 5;
    byte KIND_6 = (byte) 6;
    byte KIND_7 = (byte) 7;
    byte KIND_8 = (byte) 8;
    byte KIND_9 = (byte) 9;
    byte KIND_10 = (byte) 10;
    byte KIND_11 = (byte) 11;
    byte KIND_12 = (byte) 12;
    byte KIND_13 = (byte) 13;
    byte KIND_14 = (byte) 14;
    byte KIND_15 = (byte) 15;
    byte KIND_16 = (byte) 16;
    byte KIND_17 = (byte) 17;

    Node getSourceNode();

    /**
     * Both lookups take an integer role and yield Bounds; the second also takes a desired NodeBox.
     */
    Bounds lookupEdge(int role);

    Bounds lookupEdgeWith(int role, NodeBox desired);

    ListNode getOwner();

    int getDegree();

    byte getFlags();

    Object getValue();

    Node getTarget();

    Edge getLabel();

    int getIndex();

    int getCount();

    Node getParent();

    NodeGroup getChain();

    NodeSettings getSettings();

    NodeLayoutInfo getLayout();

    NodeAccessor getAccessor();
}
