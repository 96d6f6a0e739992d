/*
 * Acts as an endpoint placement for a group node. It holds only the value, data object, edge and
 * connector context given at construction, and reports kind 3. It returns null for its node,
 * attachment, port anchors and edge collections. It never groups, reports false for both fixed and
 * movable, and ignores selection. It throws UnsupportedOperationException when asked to reverse or
 * to take an endpoint, since such a connector may carry no port constraints.
 */
package app.sorting;

import app.graph.Edge;
import app.graph.Node;
import layout.Anchor;
import app.table.Seed;

import java.util.Collection;

class GroupNodeConnector implements EndpointPlacement {
    private Object value;
    private Object data;
    private Edge layer;
    private ConnectorContext context;
    private static final long cipherKey = Seed.register(7433117072852195425L, 5775309720652388301L, null)
            .step(226836119342899L);

    /**
     * All four references are stored exactly as passed, with no null check, so the matching
     * getters can return null.
     */
    GroupNodeConnector(Object value, Object data, Edge layer, ConnectorContext context) {
        this.context = context;
        this.value = value;
        this.data = data;
        this.layer = layer;
    }

    public ConnectorContext getContext() {
        return this.context;
    }

    public Edge getLayer() {
        return this.layer;
    }

    public Node getNode() {
        return null;
    }

    public Object getAttachment() {
        return null;
    }

    public Anchor getIncomingPorts() {
        return null;
    }

    public Collection getIncomingEdges() {
        return null;
    }

    public Object getValueOf() {
        return this.value;
    }

    public Anchor getOutgoingPorts() {
        return null;
    }

    public Collection getOutgoingEdges() {
        return null;
    }

    public Object getData() {
        return this.data;
    }

    public byte getKind() {
        return (byte) 3;
    }

    public boolean isGrouped() {
        return false;
    }

    public void setReversed(boolean flag) {
        throw new UnsupportedOperationException();
    }

    public boolean isMovable() {
        return isFixed();
    }

    public EdgeRouteInfo withEndpoint(boolean start, Anchor end) {
        long cipherLong = cipherKey ^ 0x78ed8107a81bL;
        throw new UnsupportedOperationException("group node connector may not have portconstraints");
    }

    public void setSelected(boolean flag) {
    }

    public boolean isFixed() {
        return false;
    }

    public Anchor getEnd() {
        return getIncomingPorts();
    }

    public Collection getCandidates() {
        return getIncomingEdges();
    }

    public Anchor getOtherEnd() {
        return getOutgoingPorts();
    }

    public Collection getOtherCandidates() {
        return getOutgoingEdges();
    }
}
