package de.calrorix.merchant;

/**
 * Data-binding property ids (what the binding compiler generates): _all marks a change of a whole
 * observable, viewModel is activity_login's variable.
 */
public class BR {
  public static final int _all = 0;

  /**
   * Must match the InnerBrLookup entries in DataBinderMapperImpl.
   */
  public static final int viewModel = 1;
}
