/*
 * Stand-in for the ad SDK's download entry: ad services are not rebuilt here.
 */
package com.anythink.china.api;

public class ATApk {
}
