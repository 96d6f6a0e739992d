package app.table;

/**
 * Callback that receives a single event object.
 */
interface EventCallback {
    /**
     * Handle the given event.
     *
     * @param event event to handle
     */
    void handleEvent(b.base.Event event);
}
