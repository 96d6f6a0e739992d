package app.sorting;

/**
 * The group an Interval may belong to, as its parent.
 */
class IntervalGroup
{
}
