/*
 * Record of span bounds in which only current can change after construction.
 */
package app.sorting;

final class Span {
    final boolean closed;
    final double lower;
    double current;
    final double upper;
    final double left;
    final double slack;
    final double extra;

    Span(double lower, double current) {
        this(lower, current, 0, 0, true);
    }

    Span(double lower, double current, double upper, double left) {
        this(lower, current, upper, left, true);
    }

    Span(double lower, double current, boolean closed) {
        this(lower, current, 0, 0, closed);
    }

    /**
     * Inserts 0.0 as extra ahead of upper and left, because the six-argument form takes extra
     * third.
     */
    Span(double lower, double current, double upper, double left, boolean closed) {
        this(lower, current, 0.0, upper, left, closed);
    }

    /**
     * Every shorter form ends here with slack at 0.0; the two- and three-argument forms also set
     * upper and left to 0, and closed is true unless given.
     */
    Span(double lower, double current, double extra, double upper, double left, boolean closed) {
        this(lower, current, extra, upper, left, 0.0, closed);
    }

    Span(
            double lower,
            double current,
            double extra,
            double upper,
            double left,
            double slack,
            boolean closed) {
        this.left = left;
        this.lower = lower;
        this.upper = upper;
        this.current = current;
        this.closed = closed;
        this.extra = extra;
        this.slack = slack;
    }
}
