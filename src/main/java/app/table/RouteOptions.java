package app.table;

import app.graph.Edge;
import java.util.Iterator;

/**
 * Iterator source whose traversal strategy is built from a set of flags and
 * rebuilt or updated whenever one of them changes.
 */
final class RouteOptions implements IteratorSource {
    boolean snapToGrid;
    /**
     * True if the alternate traversal strategy is in use
     */
    boolean alternate;
    boolean diagonalAllowed;
    boolean avoidObstacles;
    /**
     * True if iteration goes through a wrapper around the delegate
     */
    boolean enabled;
    /**
     * Traversal strategy that produces the iterators
     */
    private IteratorSource delegate;
    private final Router owner;

    RouteOptions(Router owner) {
        this.owner = owner;
        // diagonalAllowed is set before the delegate is built, so includeSelf starts true while
        // the other two flags start false.
        this.diagonalAllowed = true;
        final TraversalOptions traversalOptions = new TraversalOptions();
        traversalOptions.setReverse(snapToGrid);
        traversalOptions.setIncludeSelf(diagonalAllowed);
        traversalOptions.setSelectedOnly(avoidObstacles);
        this.delegate = traversalOptions;
    }

    public Iterator forwardIterator(Edge edge, int port) {
        // A new wrapper is built on every call, so it always carries the current avoidObstacles
        // value.
        IteratorSource iteratorSource = isEnabled() ? new IteratorSourceWrapper(delegate, isAvoidObstacles()) : delegate;
        return iteratorSource.forwardIterator(edge, port);
    }

    public Iterator reverseIterator(Edge edge, int port) {
        IteratorSource iteratorSource = isEnabled() ? new IteratorSourceWrapper(delegate, isAvoidObstacles()) : delegate;
        return iteratorSource.reverseIterator(edge, port);
    }

    boolean isAlternate() {
        return alternate;
    }

    void setAlternate(boolean _alternate) {
        if (alternate != _alternate) {
            alternate = _alternate;
            if (alternate) {
                // Only snapToGrid is carried into AlternateTraversal. diagonalAllowed and
                // avoidObstacles have no effect while alternate is on.
                AlternateTraversal alternateTraversalOptions = new AlternateTraversal(
                        owner, null);
                alternateTraversalOptions.snapToGrid = snapToGrid;
                delegate = alternateTraversalOptions;
            }
            else {
                // Switching back rebuilds from all three flags, so changes made while alternate
                // was on take effect here.
                final TraversalOptions traversalOptions = new TraversalOptions();
                traversalOptions.setReverse(snapToGrid);
                traversalOptions.setIncludeSelf(diagonalAllowed);
                traversalOptions.setSelectedOnly(avoidObstacles);
                delegate = traversalOptions;

            }
        }
    }

    boolean isDiagonalAllowed() {
        return diagonalAllowed;
    }

    void setDiagonalAllowed(boolean _diagonalAllowed) {
        this.diagonalAllowed = _diagonalAllowed;
        // The cast holds only because the delegate is a TraversalOptions exactly when alternate is
        // false.
        if (!alternate) {
            ((TraversalOptions) delegate)
                    .setIncludeSelf(diagonalAllowed);
        }
    }

    boolean isAvoidObstacles() {
        return avoidObstacles;
    }

    void setAvoidObstacles(boolean _avoidObstacles) {
        this.avoidObstacles = _avoidObstacles;
        if (!alternate) {
            ((TraversalOptions) delegate)
                    .setSelectedOnly(avoidObstacles);
        }
    }

    boolean isSnapToGrid() {
        return snapToGrid;
    }

    /**
     * snapToGrid is the only flag forwarded to both strategies.
     */
    void setSnapToGrid(boolean _snapToGrid) {
        this.snapToGrid = _snapToGrid;
        if (!alternate) {
            ((TraversalOptions) delegate).setReverse(
                    snapToGrid);
        }
        else {
            ((AlternateTraversal) delegate).snapToGrid = snapToGrid;
        }
    }

    /**
     * Determine whether iterators are taken from a wrapper around the delegate.
     *
     * @return {@code true} when the delegate is wrapped together with the avoid-obstacles flag
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * Enable or disable wrapping of the delegate.
     *
     * @param b {@code true} to wrap the delegate
     */
    public void setEnabled(boolean b) {
        enabled = b;
    }

}
