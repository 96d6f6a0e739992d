package layout.ports;

import app.geom.Bounds;
import layout.NodeBox;

import java.util.ArrayList;

/**
 * A placed subtree: its root, its child subtrees and the rectangle they take. The subtree grows
 * toward larger x; y runs across it. Moves are kept as a pending shift until arrange() applies it
 * to every node; the extent getters include the shift.
 */
class SubtreeLayout
{
	private final NodeLayout root;
	private final ArrayList children = new ArrayList();
	private double minX, minY, maxX, maxY;
	private double dx, dy;

	/**
	 * A subtree of the node alone, its box padded by the spacing.
	 */
	SubtreeLayout(PortSpacing spacing, NodeLayout root)
	{
		this.root = root;
		PaddedNodeBox box = new PaddedNodeBox(spacing.getSpacing(), root.box);
		minX = box.getX();
		minY = box.getY();
		maxX = minX + box.getWidth();
		maxY = minY + box.getHeight();
	}

	NodeBox getRootBox()
	{
		return root.box;
	}

	/**
	 * The x of the root box's far side.
	 */
	double getPosition()
	{
		return root.box.getX() + root.box.getWidth() + dx;
	}

	/**
	 * The y of the root box's centre, before the pending shift.
	 */
	double getCenter()
	{
		return root.box.getY() + root.box.getHeight() * 0.5;
	}

	/**
	 * Sets the pending shift across, in y.
	 */
	void setCenter(double shift)
	{
		dy = shift;
	}

	/**
	 * Sets the pending shift back along x, toward smaller x.
	 */
	void setOffset(double back)
	{
		dx = -back;
	}

	/**
	 * How far the unshifted subtree can move back (dir 0, toward smaller x) or on (other dir)
	 * before it meets the outline over its y range.
	 */
	double offsetTo(int dir, Bounds outline)
	{
		double reach = outline.reach(minY + dy, maxY + dy);
		return dir == 0 ? minX - reach : reach - maxX;
	}

	/**
	 * Moves the subtree across to end the spacing before the line (above it).
	 */
	void placeAt(Bounds line, double spacing)
	{
		dy = line.reach(getLeft(), getRight()) - spacing - maxY;
	}

	/**
	 * Moves the subtree across to start the spacing after the line (below it).
	 */
	void placeAtEnd(Bounds line, double spacing)
	{
		dy = line.reach(getLeft(), getRight()) + spacing - minY;
	}

	/**
	 * Moves the subtree along x to start the margin beyond the outline over its y range.
	 */
	void attach(Bounds outline, double margin)
	{
		dx = outline.reach(minY + dy, maxY + dy) + margin - minX;
	}

	/**
	 * Raises the outline to the subtree's far side over its y range.
	 */
	void extendTo(Bounds outline)
	{
		outline.addMaximum(minY + dy, maxY + dy, getRight());
	}

	void addChild(SubtreeLayout child)
	{
		children.add(child);
		include(child.getLeft(), child.minY + child.dy, child.getRight(), child.maxY + child.dy);
	}

	/**
	 * Adds the rectangle (the space of the edges to the children) to the extent.
	 */
	void setBounds(double y, double x, double height, double width)
	{
		include(x, y, x + width, y + height);
	}

	private void include(double x0, double y0, double x1, double y1)
	{
		minX = Math.min(minX, x0 - dx);
		minY = Math.min(minY, y0 - dy);
		maxX = Math.max(maxX, x1 - dx);
		maxY = Math.max(maxY, y1 - dy);
	}

	/**
	 * Moves the root and the children's nodes by the pending shifts.
	 */
	void arrange()
	{
		root.box.setLocation(root.box.getX() + dx, root.box.getY() + dy);
		for(int i = 0; i < children.size(); i++)
		{
			SubtreeLayout child = (SubtreeLayout)children.get(i);
			child.dx += dx;
			child.dy += dy;
			child.arrange();
		}
		minX += dx;
		maxX += dx;
		minY += dy;
		maxY += dy;
		dx = 0;
		dy = 0;
	}

	double getMaxX()
	{
		return getRight();
	}

	double getLeft()
	{
		return minX + dx;
	}

	double getRight()
	{
		return maxX + dx;
	}
}
