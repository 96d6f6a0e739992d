package app.sorting;

/**
 * The target size a route spec refers to.
 */
class SizeInfo
{
}
