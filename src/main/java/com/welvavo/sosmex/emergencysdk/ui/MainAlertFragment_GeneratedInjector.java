package com.welvavo.sosmex.emergencysdk.ui;

/**
 * Generated class for Hilt. Do not modify.
 */
public interface MainAlertFragment_GeneratedInjector {
    /**
     * Implemented by Hilt's generated component, which fills the fragment's injected members
     * through this call.
     */
    void injectMainAlertFragment(MainAlertFragment fragment);
}
