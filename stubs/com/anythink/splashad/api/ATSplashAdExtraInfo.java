// Stand-in for the TopOn ad SDK (not the real library): no network, blank placeholder ads only.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
