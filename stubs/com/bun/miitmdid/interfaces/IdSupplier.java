// Stand-in for the MSA device-id SDK: the device ids found by the lookup.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
