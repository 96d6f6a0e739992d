/*
 * Keeps named style sets for nodes, each built from a map whose keys are Class objects and whose
 * values fill the matching slots of a StyleSet. defineConfig builds a set and stores it under its
 * name, getConfigValue reads one slot of a stored set, and applyConfig attaches a stored set to a
 * node and refreshes it. Every slot's Class key is loaded on first use and cached in a static
 * field on Node, so lookup and creation share the same Class objects. A node refresh runs the
 * set's handler first, then resets layout, then updates the view.
 */
package app.table;

import b.j.*;
import b.j.a.w;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ConfigRegistry {

    /**
     * Held apart from configMap, so it is not listed by getConfigNames and cannot be removed or
     * replaced by name.
     */
    private final StyleSet defaultConfig = new StyleSet("DEFAULT");

    /**
     * Maps each name to its StyleSet; defining an existing name replaces the earlier set.
     */
    Map configMap = new HashMap();

    /**
     * Read-only live view of configMap's keys, so later defineConfig and removeConfig calls show
     * through without rebuilding it.
     */
    Set configNames = Collections.unmodifiableSet(configMap.keySet());
    private static final long cipherKey = Seed.register( 1639219057601565047L, -3742913234505300737L, null ).step( 114291272343704L );

    ConfigRegistry() {
        long cipher = cipherKey ^ 0x34ebe708f7cbL;
    }

    /**
     * Returns a fresh empty map for callers to fill with Class-to-style entries before passing it
     * to defineConfig.
     */
    public Map newConfigMap() {
        return new HashMap();
    }

    /**
     * Nodes already holding an older set under the same name keep it, because applyConfig stores
     * the StyleSet reference and no node is refreshed here.
     */
    public void defineConfig(String name, Map map) {
        StyleSet config = createConfig(name, map);
        configMap.put(name, config);
    }

    /**
     * Returns null both for an unknown name and for a class outside the 17 slots, unlike
     * getConfig, which throws. A matched slot can itself be null if the defining map lacked that
     * key. Classes are compared with ==, so a subclass's Class never matches a slot.
     */
    public Object getConfigValue(String name, Class cls) {
        long cipher = cipherKey ^ 0x34f0d3b49fe6L;

        StyleSet config = (StyleSet)configMap.get(name);
        if (config == null) {
            return null;
        }

        // Each style type is resolved lazily by name and cached on Node.
        if (cls == (Node.shapeStyleClass != null ? Node.shapeStyleClass : (Node.shapeStyleClass = Node.loadClass("b.j.cy")))) {
            return config.shapeStyle;
        }

        if (cls == (Node.fillStyleClass != null ? Node.fillStyleClass : (Node.fillStyleClass = Node.loadClass("b.j.de")))) {
            return config.fillStyle;
        }

        if (cls == (Node.borderStyleClass != null ? Node.borderStyleClass : (Node.borderStyleClass = Node.loadClass("b.j.au")))) {
            return config.borderStyle;
        }

        if (cls == (Node.textStyleClass != null ? Node.textStyleClass : (Node.textStyleClass = Node.loadClass("b.j.fc")))) {
            return config.textStyle;
        }

        if (cls == (Node.portStyleClass != null ? Node.portStyleClass : (Node.portStyleClass = Node.loadClass("b.j.fF")))) {
            return config.portStyle;
        }

        if (cls == (Node.arrowStyleClass != null ? Node.arrowStyleClass : (Node.arrowStyleClass = Node.loadClass("b.j.bm")))) {
            return config.arrowStyle;
        }

        if (cls == (Node.edgeStyleClass != null ? Node.edgeStyleClass : (Node.edgeStyleClass = Node.loadClass("b.j.iX")))) {
            return config.edgeStyle;
        }

        if (cls == (Node.nodeStyleClass != null ? Node.nodeStyleClass : (Node.nodeStyleClass = Node.loadClass("b.j.kn")))) {
            return config.nodeStyle;
        }

        if (cls == (Node.groupStyleClass != null ? Node.groupStyleClass : (Node.groupStyleClass = Node.loadClass("b.j.ku")))) {
            return config.groupStyle;
        }

        if (cls == (Node.labelStyleClass != null ? Node.labelStyleClass : (Node.labelStyleClass = Node.loadClass("b.j.ek")))) {
            return config.labelStyle;
        }

        if (cls == (Node.itemLocatorClass != null ? Node.itemLocatorClass : (Node.itemLocatorClass = Node.loadClass("b.j.hw")))) {
            return config.itemLocator;
        }

        if (cls == (Node.colorStyleClass != null ? Node.colorStyleClass : (Node.colorStyleClass = Node.loadClass("b.j.a.w")))) {
            return config.colorStyle;
        }

        if (cls == (Node.viewStyleClass != null ? Node.viewStyleClass : (Node.viewStyleClass = Node.loadClass("b.j.a6")))) {
            return config.viewStyle;
        }

        if (cls == (Node.nodeHandlerClass != null ? Node.nodeHandlerClass : (Node.nodeHandlerClass = Node.loadClass("b.j.c_")))) {
            return config.nodeHandler;
        }

        if (cls == (Node.layoutStyleClass != null ? Node.layoutStyleClass : (Node.layoutStyleClass = Node.loadClass("b.j.lJ")))) {
            return config.layoutStyle;
        }

        if (cls == (Node.imageStyleClass != null ? Node.imageStyleClass : (Node.imageStyleClass = Node.loadClass("b.j.f_")))) {
            return config.imageStyle;
        }

        if (cls == (Node.extraStyleClass != null ? Node.extraStyleClass : (Node.extraStyleClass = Node.loadClass("b.j.fK")))) {
            return config.extraStyle;
        }

        // Reached when cls is none of the slot classes, including when cls is null.
        return null;
    }

    StyleSet getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Used where a missing name is an error; the message quotes the name, e.g. "x" gives ...does
     * not exist: "x".
     */
    StyleSet getConfig(String name) {
        long cipher = cipherKey ^ 0x1087dcb15a31L;

        StyleSet config = (StyleSet)configMap.get(name);
        if (config == null) {
            throw new IllegalArgumentException(
                "Given configuration for GenericNodeRealizer does not exist: \"" + name + "\"");
        }
        return config;
    }

    public void applyConfig(Node node, String name) {
        StyleSet config = getConfig(name);
        // Reference check, so applying the name a node already uses does nothing and skips the
        // refresh; an unknown name throws in getConfig before the node is touched.
        if (node.styleSet != config) {
            node.styleSet = config;
            refreshNode(node);
        }
    }

    public Set getConfigNames() {
        return configNames;
    }

    /**
     * Nodes that hold the removed set keep it; only later applyConfig calls with this name fail.
     */
    public void removeConfig(String name) {
        configMap.remove(name);
    }

    /**
     * The handler comes from the node's current set and may be null, in which case only the layout
     * reset and view update run. The layout is reset before the view is updated.
     */
    static void refreshNode(Node node) {
        c_ handler = node.styleSet.nodeHandler;
        if (handler != null) {
            handler.refresh(node);
        }
        node.resetLayout();
        node.updateView();
    }

    /**
     * The set built here is never put in configMap, so it belongs to this node alone and cannot be
     * found by name. It is a new object, so the node is always refreshed.
     */
    static void assignConfig(Node node, String name, Map map) {
        StyleSet config = createConfig(name, map);
        node.styleSet = config;
        refreshNode(node);
    }

    /**
     * Each slot takes the map value under its Class key; absent keys leave the slot null, keys for
     * no slot are ignored, and a value of the wrong type throws ClassCastException at its cast.
     * The map itself is not kept, so later changes to it do not reach the returned set.
     */
    private static StyleSet createConfig(String name, Map map) {
        long cipher = cipherKey ^ 0x34e0d80946c5L;

        StyleSet config = new StyleSet(name);
        config.shapeStyle = (cy)map.get(Node.shapeStyleClass != null ? Node.shapeStyleClass : (Node.shapeStyleClass = Node.loadClass("b.j.cy")));
        config.fillStyle = (de)map.get(Node.fillStyleClass != null ? Node.fillStyleClass : (Node.fillStyleClass = Node.loadClass("b.j.de")));
        config.borderStyle = (au)map.get(Node.borderStyleClass != null ? Node.borderStyleClass : (Node.borderStyleClass = Node.loadClass("b.j.au")));
        config.textStyle = (fc)map.get(Node.textStyleClass != null ? Node.textStyleClass : (Node.textStyleClass = Node.loadClass("b.j.fc")));
        config.portStyle = (fF)map.get(Node.portStyleClass != null ? Node.portStyleClass : (Node.portStyleClass = Node.loadClass("b.j.fF")));
        config.arrowStyle = (bm)map.get(Node.arrowStyleClass != null ? Node.arrowStyleClass : (Node.arrowStyleClass = Node.loadClass("b.j.bm")));
        config.edgeStyle = (iX)map.get(Node.edgeStyleClass != null ? Node.edgeStyleClass : (Node.edgeStyleClass = Node.loadClass("b.j.iX")));
        config.nodeStyle = (kn)map.get(Node.nodeStyleClass != null ? Node.nodeStyleClass : (Node.nodeStyleClass = Node.loadClass("b.j.kn")));
        config.groupStyle = (ku)map.get(Node.groupStyleClass != null ? Node.groupStyleClass : (Node.groupStyleClass = Node.loadClass("b.j.ku")));
        config.labelStyle = (ek)map.get(Node.labelStyleClass != null ? Node.labelStyleClass : (Node.labelStyleClass = Node.loadClass("b.j.ek")));
        config.itemLocator = (hw)map.get(Node.itemLocatorClass != null ? Node.itemLocatorClass : (Node.itemLocatorClass = Node.loadClass("b.j.hw")));
        config.colorStyle = (w)map.get(Node.colorStyleClass != null ? Node.colorStyleClass : (Node.colorStyleClass = Node.loadClass("b.j.a.w")));
        config.viewStyle = (a6)map.get(Node.viewStyleClass != null ? Node.viewStyleClass : (Node.viewStyleClass = Node.loadClass("b.j.a6")));
        config.nodeHandler = (c_)map.get(Node.nodeHandlerClass != null ? Node.nodeHandlerClass : (Node.nodeHandlerClass = Node.loadClass("b.j.c_")));
        config.layoutStyle = (lJ)map.get(Node.layoutStyleClass != null ? Node.layoutStyleClass : (Node.layoutStyleClass = Node.loadClass("b.j.lJ")));
        config.imageStyle = (f_)map.get(Node.imageStyleClass != null ? Node.imageStyleClass : (Node.imageStyleClass = Node.loadClass("b.j.f_")));
        config.extraStyle = (fK)map.get(Node.extraStyleClass != null ? Node.extraStyleClass : (Node.extraStyleClass = Node.loadClass("b.j.fK")));
        return config;
    }
}
