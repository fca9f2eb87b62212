// Stand-in for the MSA OAID SDK's IIdentifierListener (com.bun.miitmdid.interfaces): receives
// the ids when the device supports them.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
