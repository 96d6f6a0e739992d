/*
 * Holds two node references, a primary and a secondary proxy, each meant to be assigned once. A
 * setter stores the node only while its field is still null, and throws a RuntimeException saying
 * the proxy is already set once the field holds a node. Each getter returns null until its
 * matching setter has stored a node.
 */
package app.sorting;

import app.table.Seed;

class ProxyHolder {
    private app.graph.Node primaryProxy;
    private app.graph.Node secondaryProxy;
    private static final long cipherKey = Seed.register(-7651500138622812309L, 2603151187002055041L, null)
            .step(231244981047365L);

    /**
     * The private constructor is reached only through the package-level constructor below, which
     * ignores its ProxyAccess argument.
     */
    private ProxyHolder() {
    }

    public void setPrimaryProxy(app.graph.Node node) {
        long cipherLong = cipherKey ^ 0x6e537157feb1L;
        try {
            try {
                // Passing null leaves the field empty, so a later call can still set it.
                if (this.primaryProxy == null) {
                    this.primaryProxy = node;
                    if (!Config.flag) {
                        return;
                    }
                }
                throw new RuntimeException("Proxy already set!");
            } catch (RuntimeException runtimeException) {
                throw runtimeException;
            }
        } catch (RuntimeException rte) {
            throw rte;
        }
    }

    public void setSecondaryProxy(app.graph.Node node) {
        long cipherLong = cipherKey ^ 0x7eca0f40fb44L;
        RuntimeException runtimeException;
        try {
            try {
                if (this.secondaryProxy == null) {
                    this.secondaryProxy = node;
                    if (!Config.flag) {
                        return;
                    }
                }
                throw new RuntimeException("Proxy already set!");
            } catch (RuntimeException x) {
                runtimeException = x;
                throw runtimeException;
            }
        } catch (RuntimeException runtimeException2) {
            runtimeException = runtimeException2;
            throw runtimeException;
        }
    }

    public app.graph.Node getPrimaryProxy() {
        return this.primaryProxy;
    }

    public app.graph.Node getSecondaryProxy() {
        return this.secondaryProxy;
    }

    ProxyHolder(ProxyAccess access) {
        this();
    }
}
