/*
 * Stand-in for the ad SDK's download confirmation info: ad services are not rebuilt here, and this
 * stand-in never asks for a download.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
