// Stand-in for the Stark ad SDK: what it knows of a shown ad (nothing that this app reads).
package org.trade.saturn.stark.core.api;

public class CacheAdInfo {
}
