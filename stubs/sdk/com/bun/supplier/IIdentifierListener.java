// Stand-in for the OAID SDK (not served by any registry), written for this app.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier idSupplier);
}
