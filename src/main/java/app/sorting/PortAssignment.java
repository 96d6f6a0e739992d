package app.sorting;

/**
 * The port assignment a NodePortComparator belongs to.
 */
class PortAssignment
{
}
