// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.core.api;

public interface ATAdSourceStatusListener {
}
