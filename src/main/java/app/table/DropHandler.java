/*
 * Drop target that lets a drag or drop through only when DropSupport.accepts approves the event
 * for DropSupport's accepted type. Dropped data is turned into the wrapped object by the owner's
 * importData.
 */
package app.table;

import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

/**
 * Drop target whose drag and drop events are checked by its {@link DropSupport} owner.
 */
final class DropHandler extends DropTargetBase {
    private final DropSupport owner;

    private DropHandler(DropSupport owner) {
        this.owner = owner;
    }

    public boolean rejectDrag(DropTargetDragEvent dropTargetDragEvent) {
        return false;
    }

    public boolean acceptDrag(DropTargetDragEvent dropTargetDragEvent) {
        return DropSupport.accepts(dropTargetDragEvent, DropSupport.getAcceptedType());
    }

    public boolean acceptDrop(DropTargetDropEvent dropTargetDropEvent) {
        return DropSupport.accepts(dropTargetDropEvent, DropSupport.getAcceptedType());
    }

    /**
     * The owner is fixed at construction, so every drop goes to the same DropSupport.
     */
    protected Object wrapTransferable(Transferable transferable) {
        return owner.importData(transferable);
    }

    /**
     * Only the owner is kept; construction goes through the private constructor.
     */
    DropHandler(DropSupport owner, DropSupportAccess access) {
        this(owner);
    }
}
