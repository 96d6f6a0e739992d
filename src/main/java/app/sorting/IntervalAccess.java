package app.sorting;

/**
 * Marker type that only selects an Interval constructor.
 */
class IntervalAccess
{
}
