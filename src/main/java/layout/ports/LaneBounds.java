/*
 * Keeps a lane's member nodes and the widest reach of their subtrees to the left and right of an
 * anchor point inside each node's padded box. The anchor sits at the box's x plus the box width
 * times the factor. The width of the gap up to the next lane is this lane's right extent, plus the
 * margin, plus the next lane's left extent.
 */
package layout.ports;

import app.graph.Node;
import app.graph.NodeList;

class LaneBounds {
    private LaneGrid layers;
    private int index;
    private NodeList members = new NodeList();
    /**
     * left and right start at 0 and only ever grow, so a subtree that stays inside the anchor
     * never makes them negative.
     */
    private double left, right, margin;
    /**
     * factor is the fraction of the padded box width where the anchor lies, for example 0.5 for
     * the middle; set it before including nodes, because the default 0 puts the anchor at the
     * box's x.
     */
    private double factor;

    LaneBounds(int index, LaneGrid layers) {
        this.layers = layers;
        this.index = index;
    }

    void includeNode(Node n, SubtreeLayout subTreeLayout, PortSpacing spacing) {
        members.add(n);
        
        PaddedNodeBox box = new PaddedNodeBox(spacing.getSpacing(), layers.getLayout().getNodeBox(n));
        
        // Example: a box at x 10 with width 20 and factor 0.5 gives center 20; a subtree spanning
        // 5 to 40 then gives ll 15 and rr 20.
        double center = box.getX() + box.getWidth()*factor;
        double ll = center - subTreeLayout.getLeft();
        double rr = subTreeLayout.getRight() - center;
        
        if (ll > left) {
            left = ll;
        }
        if (rr > right) {
            right = rr;
        }
    }

    /**
     * Unlike includeNode, the node is not added to members, and the padding is added to each
     * extent before the maximum is taken.
     */
    void includeNodeWithPadding(Node n, NodeLayouts layouts, PortSpacing spacing,
                       double leftPadding, double rightPadding) {
        NodeLayout layout = layouts.getLayout(n);
        SubtreeLayout subTreeLayout = new SubtreeLayout(spacing, layout);
        PaddedNodeBox box = new PaddedNodeBox(spacing.getSpacing(), layers.getLayout().getNodeBox(n));
        
        double center = box.getX() + box.getWidth()*factor;
        double ll = center - subTreeLayout.getLeft() + leftPadding;
        double rr = subTreeLayout.getRight() - center + rightPadding;
        
        if (ll > left) {
            left = ll;
        }
        if (rr > right) {
            right = rr;
        }
    }

    public double getRight() {
        return right;
    }

    public double getLeft() {
        return left;
    }

    NodeList getMembers() {
        return members;
    }

    int getIndex() {
        return index;
    }

    LaneGrid getLayers() {
        return layers;
    }

    public double getWidth() {
        LaneBounds next = next();
        // next() asks LaneGrid for lane index + 1, so this needs a following lane to exist.
        return getRight() + margin + next.getLeft();

    }
    
    LaneBounds next() {
        return LaneGrid.getLane(getLayers(), getIndex() + 1);
    }

    public void setMargin(double margin) {
        this.margin = margin;
    }

    public double getMargin() {
        return margin;
    }

    public void setFactor(double factor) {
        this.factor = factor;
    }

    public double getFactor() {
        return factor;
    }
}
