// Stand-in for the MSA device-id SDK: receives the device ids once the lookup is done.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
