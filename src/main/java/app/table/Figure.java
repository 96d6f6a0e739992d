package app.table;

/**
 * A drawn item of a Renderer.
 */
class Figure
{
	static boolean flowFlag;
}
