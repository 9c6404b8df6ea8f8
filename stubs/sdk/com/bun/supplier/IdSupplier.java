// Stand-in for the OAID SDK (not served by any registry), written for this app.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}
