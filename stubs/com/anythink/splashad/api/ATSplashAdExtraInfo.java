/*
 * Stand-in for the ad SDK's splash dismiss info: ad services are not rebuilt here.
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
