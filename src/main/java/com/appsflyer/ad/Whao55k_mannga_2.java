package com.appsflyer.ad;

public interface Whao55k_mannga_2 {
  void as4squx_mannga(String value);
}
