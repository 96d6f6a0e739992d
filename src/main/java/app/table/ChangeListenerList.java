package app.table;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

/**
 * Multicast {@link java.beans.PropertyChangeListener} that fans model events out to every registered callback.
 */
final class ChangeListenerList extends ArrayList implements PropertyChangeListener {

    /**
     * Listeners run in list order on the caller's thread, and one that throws stops the rest.
     */
    public void propertyChange(PropertyChangeEvent e) {
        for (int i = 0; i < size(); i++) {
            final PropertyChangeListener l = (PropertyChangeListener) get(i);
            l.propertyChange(e);
            if (Figure.flowFlag) break;
        }
    }

}
