package app.sorting;

/**
 * Marker type named by the decompiled code.
 */
class IntervalAccess
{
}
