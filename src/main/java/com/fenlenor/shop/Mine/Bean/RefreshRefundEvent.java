/*
 * Declares no members, so instances differ from one another only by identity.
 */
package com.fenlenor.shop.Mine.Bean;

public class RefreshRefundEvent {
}
