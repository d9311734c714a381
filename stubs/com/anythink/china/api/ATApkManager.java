/*
 * Stand-in for the ad SDK's download manager: ad services are not rebuilt here.
 */
package com.anythink.china.api;

public class ATApkManager {
}
