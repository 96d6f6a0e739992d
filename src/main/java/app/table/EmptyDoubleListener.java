package app.table;

/**
 * Listener that ignores both value callbacks.
 */
class EmptyDoubleListener implements b.numeric.DoubleListener {
    /**
     * Both callbacks discard their value, so any double, including NaN, is accepted.
     */
    public void onFirstValue(double d) {
    }

    public void onSecondValue(double d) {
    }

}
