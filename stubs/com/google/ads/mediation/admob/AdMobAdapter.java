package com.google.ads.mediation.admob;

/**
 * Stand-in for the ad network adapter (the real service is not part of this build): its class
 * names the extras of a request.
 */
public class AdMobAdapter {
}
