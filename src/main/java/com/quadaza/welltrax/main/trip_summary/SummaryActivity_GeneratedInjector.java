package com.quadaza.welltrax.main.trip_summary;

public interface SummaryActivity_GeneratedInjector {
  void injectSummaryActivity(SummaryActivity summaryActivity);
}
