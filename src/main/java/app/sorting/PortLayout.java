package app.sorting;

/**
 * The port arrangement a layout visitor is handed.
 */
class PortLayout
{
}
