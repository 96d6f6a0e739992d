package layout;

import app.graph.BoolMap;
import app.graph.Edge;
import app.graph.EdgeCursor;
import app.graph.Graph;
import app.geom.Point;
import graph.geom.PortLocation;
import graph.geom.Vector2D;
import graph.util.KeyDerivation;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts label styles between a normalized form and a form oriented to a node side, taking the
 * partition orientation and flipping into account. Per-label state ensures an orientation is
 * applied once and can be undone.
 */
public class PortOrientationHandler {

	/** Data key of the partition orientation. */
	private static final String partitionOrientationKey = 
		"PARTITION_ORIENTATION_DPKEY";

	/** Orientation state of each rotated label. */
	private final Map labelStates = new HashMap();
	/** Original style of each normalized label style. */
	private final Map originalPaths = new HashMap();

	private static final long sessionKey = KeyDerivation.create(8786958681208377412L, 6608813197330379042L, null).derive(5559172333375L);

	/**
	 * Gets the partition orientation of the given graph.
	 * @return the partition orientation of the given graph
	 */
	private static byte getPartitionOrientation(Graph graph) {
		long key = sessionKey ^ 0x276caa35686L;
		BoolMap partitionOrientationMap = 
			graph.getDataMap(partitionOrientationKey);
		if (partitionOrientationMap != null) {
			return ((PartitionInfo) partitionOrientationMap.get(graph))
				.getOrientation();
		} else {
			return 0;
		}
	}
	
	/**
	 * Gets the flipped flag of the given graph.
	 * @return the flipped flag of the given graph
	 */
	static boolean isPartitionFlipped(Graph graph) {
		long key = sessionKey ^ 0x37381f2a0642L;
		BoolMap partitionOrientationMap = 
			 graph.getDataMap(partitionOrientationKey);
		if (partitionOrientationMap != null) {
			PartitionInfo info = (PartitionInfo) partitionOrientationMap.get(graph);
			return info.isFlipped(info.getOrientation());
		} else {
			return false;
		}
	}

	/**
	 * Replaces the style of every edge label with its normalized form and
	 * remembers the original style.
	 */
	public void saveOriginalPaths(Graph graph) {
		boolean debug = AbstractGraphLayout.debugMode;
		BoolMap labelMap = graph.getDataMap(LayoutKeys.portKey);
		if (labelMap != null) {
			for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
				Edge e = c.edge();
				LabelItem[] labels = (LabelItem[]) labelMap.get(e);
				if (labels != null) {
					for(int i = 0; i < labels.length; i++) {
						LabelItem label = labels[i];
						EdgeStyle edgeStyle = label.getStyle();
						EdgeStyle swappedEdgeStyle = normalizeStyle(edgeStyle);
						originalPaths.put(swappedEdgeStyle, edgeStyle);
						label.setStyle(swappedEdgeStyle);
						if (debug) break;
					}
				}
				if (debug) break;
			}
		}
	}

	/**
	 * Restores the label styles replaced by {@link #saveOriginalPaths(Graph)}.
	 */
	public void restoreOriginalPaths(Graph graph) {
		boolean debug = AbstractGraphLayout.debugMode;
		BoolMap labelMap = graph.getDataMap(LayoutKeys.portKey);
		if (labelMap != null) {
			for (EdgeCursor c = graph.edges(); c.ok(); c.next()) {
				Edge e = c.edge();
				LabelItem[] labels = (LabelItem[]) labelMap.get(e);
				if (labels != null) {
					for (int i = 0; i < labels.length; i++) {
						LabelItem label = labels[i];
						EdgeStyle edgeStyle = label.getStyle();
						// A style with no saved entry makes the map return null, and that null
						// becomes the label's style.
						label.setStyle((EdgeStyle) originalPaths.get(edgeStyle));
						if (debug) break;
					}
				}
				if (debug) break;
			}
		}

	}

	/**
	 * Applies the orientation given by the face to the label's style and
	 * direction. Does nothing if the label has already been oriented.
	 */
	public void applyOrientation(Graph graph, LabelItem label, NodeSetting orientation) {
		// Rotation already set?
		if (labelStates.containsKey(label)) {
			return;
		}
		EdgeStyle labelEdgeStyle = label.getStyle();
		NodeSetting orientedFace = rotateFace(graph, orientation);
		OrientationState state = new OrientationState(labelEdgeStyle, orientedFace, null);
		labelStates.put(label, state);

		// The style is normalized first so that the oriented computation sees exactly one value
		// per setting.
		label.setStyle(computeOrientedPath(graph, normalizeStyle(labelEdgeStyle), orientedFace));
		applyAngleToLabel(label, orientation);
	} 

	/**
	 * Collapses each setting to a single value with a fixed priority: center before source before
	 * target, and on-edge before left before right. For the side reference the order is
	 * relative-to-flow, then absolute left, then absolute right.
	 */
	private EdgeStyle normalizeStyle(EdgeStyle edgeStyle) {
		boolean debug = AbstractGraphLayout.debugMode;
		EdgeStyle swappedStyle = new EdgeStyle(edgeStyle);
		// Reduce each setting to a single value.
		placement: {
			if (edgeStyle.isAtCenter()) { swappedStyle.setPlaceAlongEdge((byte) 4); if (!debug) break placement; }
			if (edgeStyle.isAtSource()) { swappedStyle.setPlaceAlongEdge((byte) 1); if (debug) swappedStyle.setPlaceAlongEdge((byte) 2); }
			else { swappedStyle.setPlaceAlongEdge((byte) 2); }
		}

		side: {
			if (edgeStyle.isOnEdge()) { swappedStyle.setSide((byte) 8); if (!debug) break side; }
			if (edgeStyle.isLeftOfEdge()) { swappedStyle.setSide((byte) 16); if (debug) swappedStyle.setSide((byte) 32); }
			else { swappedStyle.setSide((byte) 32); }
		}

		sideReference: {
			if (edgeStyle.isSideRelativeToFlow()) { swappedStyle.setSideReference((byte) 1); if (!debug) break sideReference; }
			if (edgeStyle.isSideAbsoluteLeft()) { swappedStyle.setSideReference((byte) 2); if (debug) swappedStyle.setSideReference((byte) 4); }
			else { swappedStyle.setSideReference((byte) 4); }
		}

		if (edgeStyle.isAngleRelativeToEdge()) { swappedStyle.setAngleReference((byte) 2); if (debug) swappedStyle.setAngleReference((byte) 1); }
		else { swappedStyle.setAngleReference((byte) 1); }

		if (edgeStyle.isCoRotating()) { swappedStyle.setAngleRotation((byte) 1); if (debug) swappedStyle.setAngleRotation((byte) 2); }
		else { swappedStyle.setAngleRotation((byte) 2); }

		if (edgeStyle.hasNoAngleOffset()) {
			swappedStyle.setAngleOffset((byte) 1);
			if (!debug) return swappedStyle;
		}
		swappedStyle.setAngleOffset((byte) 2);
		return swappedStyle;
	}

	/**
	 * Undoes {@link #applyOrientation(Graph, LabelItem, NodeSetting)} for the
	 * label and moves its anchor back into unrotated coordinates.
	 */
	public void restoreOrientation(Graph graph, LabelItem label) {
		// The anchor is read and rotated before the style changes, and it is written back last.
		Point wantedPointRelativeLabel = rotatePoint(graph, label.getLocation().getAnchor());
		// Undo rotation.
		OrientationState state = (OrientationState) labelStates.get(label);
		if (state != null) {
			// The direction is recomputed from the normalized style before the original style is
			// put back.
			label.setStyle(normalizeStyle(OrientationState.getStyle(state)));
			applyAngleToLabel(label, OrientationState.getOrientation(state));
			// Restore original style.
			label.setStyle(OrientationState.getStyle(state));
			labelStates.remove(label);
		}
		
		label.getLocation().setAnchor(wantedPointRelativeLabel);
		
	}

	/**
	 * Computes the style oriented towards the given face.
	 */
	private EdgeStyle computeOrientedPath(Graph graph, 
			EdgeStyle edgeStyle, NodeSetting orientation) {
		EdgeStyle orientedPath = new EdgeStyle(edgeStyle);
		orientedPath.setSide(computeOrientedSide(
				graph, edgeStyle, orientation));
		// Value 1 is the one normalizeStyle uses for a side relative to flow.
		orientedPath.setSideReference((byte) 1);
		double angle = computeOrientedAngle(graph, edgeStyle, orientation);
		// For labels right of the edge, counter-rotation mirrors the angle to π - a and a
		// half-turn offset adds π.
		if (edgeStyle.isRightOfEdge()) {
			if (orientedPath.isCounterRotating()) {
				angle = Math.PI - angle; // Flip angle.
			} 
			if (orientedPath.hasHalfTurnOffset()) {
				angle += Math.PI; // Half turn.
			}
		}
		orientedPath.setAngle(angle);
		// These are the values normalizeStyle uses for edge-relative, co-rotating and no offset.
		orientedPath.setAngleReference((byte) 2);
		orientedPath.setAngleRotation((byte) 1);
		orientedPath.setAngleOffset((byte) 1);
		return orientedPath;
	}

	private byte computeOrientedSide(Graph graph, 
			EdgeStyle labelStyle, NodeSetting orientation) {
		byte side = labelStyle.getSide();
		// An absolute left side flips on LEFT or BOTTOM faces and an absolute right side on LEFT
		// or TOP faces. A flipped partition flips the side again, so two flips cancel.
		if ((labelStyle.isSideAbsoluteLeft() 
				&& (orientation == NodeSetting.LEFT
						|| orientation == NodeSetting.BOTTOM))
				|| (labelStyle.isSideAbsoluteRight() 
						&& (orientation == NodeSetting.LEFT
								|| orientation == NodeSetting.TOP))
		) {
			side = opposeSide(side);
		}
		if (isPartitionFlipped(graph)) {
			side = opposeSide(side);
		}
		return side;
	}

	private double computeOrientedAngle(Graph graph,
			EdgeStyle labelStyle, NodeSetting orientation) {
		boolean debug = AbstractGraphLayout.debugMode;
		// Adds quarter turns per face: TOP 0, RIGHT π/2, BOTTOM π, LEFT 3π/2. Edge-relative angles
		// are left unchanged. A flipped partition then mirrors the angle to π - a.
		double angle = labelStyle.getAngle();
		rotation: {
			if (labelStyle.isAngleRelativeToEdge()) { angle += 0.0; if (!debug) break rotation; }
			if (orientation == NodeSetting.TOP) {
				angle += 0.0; if (!debug) break rotation;
			}
			if (orientation == NodeSetting.RIGHT) {
				angle += 1.5707963267948966; if (!debug) break rotation;
			}
			if (orientation == NodeSetting.BOTTOM) {
				angle += Math.PI; if (!debug) break rotation;
			}
			if (orientation == NodeSetting.LEFT) {
				angle += 4.71238898038469;
			}
		}
		if (isPartitionFlipped(graph)) {
			angle = Math.PI - angle;
		}
		return angle;
	}

	/**
	 * Rotates the point depending on the partition orientation of the graph.
	 */
	private Point rotatePoint(Graph graph, Point p) {
		byte partitionOrientation = getPartitionOrientation(graph);
		if (isPartitionFlipped(graph)) {
			switch(partitionOrientation) {
			case 0: {
				return new Point( -p.getX(),  p.getY());
			}
			case 1: {
				return new Point( p.getY(), p.getX());
			}
			case 2: {
				return new Point( p.getX(), -p.getY());
			}
			case 3: {
				return new Point( -p.getY( ), -p.getX( ));
			}
			default: {
				if (AbstractGraphLayout.debugMode)
					break;
				return p;
			}
			}
		}
		switch(partitionOrientation) {
		case 0: {
			return p;
		}
		case 1: {
			return new Point( p.getY(), -p.getX());
		}
		case 2: {
			return new Point( -p.getX(), -p.getY());
		}
		case 3: {
			return new Point( -p.getY(), p.getX());
		}
		default: {
			break;
		}
		}
		return p;
	}

	/**
	 * Rotates the given side by the partition's orientation.
	 */
	private static NodeSetting rotateFace(Graph graph, NodeSetting side) {
		NodeSetting orientedSide = 
			(isPartitionFlipped(graph) && side.isLeftOrRight() ? 
				side.opposite() : side);
		switch(getPartitionOrientation(graph)) {
		case 0: {
			return orientedSide;
		}
		case 1: {
			return orientedSide.next();
		}
		case 2: {
			return orientedSide.opposite();
		}
		case 3: {
			return orientedSide.previous();
		}
		default: {
			return null;
		}
		}
	}

	/**
	 * Rotates the given side by the given number of steps.
	 * @param side the side to rotate
	 * @param orientation the number (in the range [0..3]) of orientation steps to rotate
	 * @param flipped the flipped bits, see {@link #isSideSet(byte, int)}
	 * @return a side constant, or <code>null</code> for an orientation out of range
	 */
	public static NodeSetting rotateFaceBy(NodeSetting side, byte orientation, int flipped) {
		NodeSetting orientedSide = 
			(isSideSet( orientation,  flipped) && side.isLeftOrRight() ? 
				side.opposite() : side);
		switch(orientation) {
		case 0: {
			return orientedSide;
		}
		case 1: {
			return orientedSide.next();
		}
		case 2: {
			return orientedSide.opposite();
		}
		case 3: {
			return orientedSide.previous();
		}
		default: {
			return null;
		}
		}
	}
	
	/**
	 * Check if the horizontal flipped bit is set for a rotation of orientation
	 */
	public static boolean isSideSet(byte orientation, int flipped) {
		boolean isSet = false;
		switch(orientation) {
		case 0: {
			// Rotation is 0, check 0.bit
			isSet = (flipped & 1) != 0;
			break;
		}
		case 1: {
			// Rotation is 1, check 3.bit
			isSet = (flipped & 8) != 0;
			break;
		}
		case 2: {
			// Rotation is 2, check 2.bit
			isSet = (flipped & 4) != 0;
			break;
		}
		case 3: {
			// Rotation is 3, check 1.bit
			isSet = (flipped & 2) != 0;
			break;
		}
		}
		return isSet;
	}
	
	/** Swaps 16 and 32; any other side becomes 8. */
	private byte opposeSide(byte side) {
		switch(side) {
		case 16: {
			return 32;
		}
		case 32: {
			return 16;
		}
		default: {
			return 8;
		}
		}
	}

	/**
	 * Sets the direction of the label's box from its style and the given side.
	 */
	public static void applyAngleToLabel(LabelItem label,
			NodeSetting orientation) {
		Vector2D translation = computeRotationOffset(
				label.getStyle(), orientation);
		PortLocation labelPos = label.getLocation();
		labelPos.setDirection( 
				translation.getX(),
				translation.getY());
		label.setLocation(labelPos);
	}

	/**
	 * Computes the direction vector for the label style on the given side.
	 * @param labelStyle the style of the label
	 * @param orientation the side the label is attached to
	 * @return the direction vector
	 */
	public static Vector2D computeRotationOffset(EdgeStyle labelStyle,
			NodeSetting orientation) {
		boolean debug = AbstractGraphLayout.debugMode;
		double angle = 0.0;
		face: {
			if (labelStyle.isAngleFixed()) { angle = 0.0; if (!debug) break face; }
			if (NodeSetting.TOP.equals(orientation)) {
				angle = 0.0; if (!debug) break face;
			}
			if (NodeSetting.LEFT.equals(orientation)) {
				angle = 1.5707963267948966; if (!debug) break face;
			}
			if (NodeSetting.BOTTOM.equals(orientation)) {
				angle = Math.PI; if (!debug) break face;
			}
			if (NodeSetting.RIGHT.equals(orientation)) {
				angle = 4.71238898038469;
			}
		}
		double labelAngle = labelStyle.getAngle();
		if (labelStyle.isRightOfEdge()) {
			if (labelStyle.isCounterRotating()) {
				labelAngle = -labelAngle; // Flip angle.
				}
			if (labelStyle.hasHalfTurnOffset()){
				labelAngle -= Math.PI; // Half turn.
			}
		}
		return rotationVector(angle + labelAngle);
	}

	/**
	 * Maps the given angle to a normalized vector with graph-coords like rotated
	 * angle semantics.
	 */
	public static Vector2D rotationVector(double angle) {
		return new Vector2D(Math.sin(angle), -Math.cos(angle));
	}

	/**
	 * applyOrientation under the name label placement calls it by.
	 */
	public void update(Graph graph, LabelItem label, NodeSetting orientation) {
		applyOrientation(graph, label, orientation);
	}
}
