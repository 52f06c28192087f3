/*
 * Receives ad revenue reports as a single string value.
 */
package com.appsflyer.ad;

public interface AdRevenueCallback {
  void onAdRevenue(String value);
}
