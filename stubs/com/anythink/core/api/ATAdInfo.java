// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.core.api;

/**
 * Info of one filled ad; a placeholder earns nothing.
 */
public class ATAdInfo {

    public double getEcpm() {
        return 0;
    }
}
