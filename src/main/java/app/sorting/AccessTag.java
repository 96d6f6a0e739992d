package app.sorting;

/**
 * Marker argument of package accessor constructors.
 */
class AccessTag
{
}
