/*
 * Interface for creating, looking up and removing layer constraints keyed by one or two objects,
 * optionally with an integer position or range, and for exposing a memento.
 */
package app.sorting;

public interface LayerConstraints {
    /**
     * Created once, when the interface is initialized, so every user sees the same key object.
     */
    public static final Object mementoKey = createMementoKey();

    static Object createMementoKey() {
        return "y.layout.hierarchic.incremental.LayerConstraintFactory.LAYER_CONSTRAINTS_MEMENTO_DPKEY";
    }

    Object getMemento();

    void clear();

    LayerConstraint findConstraint(Object obj, Object obj2);

    LayerConstraint findConstraintAt(Object obj, Object obj2, int i);

    LayerConstraint findConstraintRange(Object obj, Object obj2, int i, int i2);

    LayerConstraint putConstraint(Object obj, Object obj2);

    LayerConstraint putConstraintAt(Object obj, Object obj2, int i);

    LayerConstraint putConstraintRange(Object obj, Object obj2, int i, int i2);

    LayerConstraint addConstraint(Object obj, Object obj2);

    LayerConstraint addConstraintFor(Object obj);

    LayerConstraint findConstraintFor(Object obj);

    void removeConstraintFor(Object obj);
}
