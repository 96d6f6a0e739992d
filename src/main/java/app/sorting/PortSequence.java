/*
 * Keeps an ordered list of port entries for one routing context, each entry storing its own
 * position. Inserting before the end, or removing an entry that is not last, marks the list dirty
 * until updatePortIndices renumbers the entries.
 */
package app.sorting;

import java.util.ArrayList;
import java.util.List;

final class PortSequence implements NodeGroup {
    final List ports = new ArrayList();
    final RoutingContext owner;
    boolean dirty;

    PortSequence(RoutingContext routingContext) {
        this.owner = routingContext;
    }

    /**
     * Returns a new, empty sequence bound to the same owner; the existing ports are not carried
     * over.
     */
    public NodeGroup copy() {
        return new PortSequence(this.owner);
    }

    public NodeContext getPort(int i) {
        return (NodeContext) this.ports.get(i);
    }

    /**
     * Inserting at 1 into three ports moves the old entries at 1 and 2 to positions 2 and 3 while
     * they still store 1 and 2, hence the dirty flag. An index equal to size appends and leaves
     * nothing stale, and an index beyond size throws.
     */
    public NodeContext addPort(byte portType, int index) {
        PortEntry port;
        if (this.ports.size() > index) {
            port = new PortEntry(this, portType, index);
            this.ports.add(index, port);
            this.dirty = true;
        } else if (this.ports.size() == index) {
            port = new PortEntry(this, portType, index);
            this.ports.add(port);
        } else {
            throw new IndexOutOfBoundsException();
        }
        return port;
    }

    public void removePort(int index) {
        try {
            // Removing the last entry leaves every other stored index correct, so only an earlier
            // position sets dirty; the removed entry is then given index -1.
            if (index < this.ports.size() - 1) {
                this.dirty = true;
            }
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            throw indexOutOfBoundsException;
        }
        ((PortEntry) this.ports.remove(index)).index = -1;
    }

    public int size() {
        return this.ports.size();
    }

    void updatePortIndices() {
        boolean debug = Config.flag;
        if (this.dirty) {
            for (int i = 0; i < this.ports.size(); i++) {
                PortEntry portContext = (PortEntry) this.ports.get(i);
                try {
                    portContext.index = i;
                    if (debug) {
                        return;
                    }
                } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
                    throw indexOutOfBoundsException;
                }
            }
            this.dirty = false;
        }
    }
}
