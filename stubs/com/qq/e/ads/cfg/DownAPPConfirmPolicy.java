/*
 * Stand-in for the GDT ad SDK's policy on asking before a download ad downloads.
 */
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    NOConfirm
}
